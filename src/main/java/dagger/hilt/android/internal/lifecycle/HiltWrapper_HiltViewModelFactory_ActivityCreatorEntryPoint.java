package dagger.hilt.android.internal.lifecycle;

/**
 * The public wrapper Hilt's processor generates for the package-private
 * HiltViewModelFactory.ActivityCreatorEntryPoint, so that the activity component (app/di) can
 * implement it from another package.
 */
public interface HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint extends HiltViewModelFactory.ActivityCreatorEntryPoint {
}
