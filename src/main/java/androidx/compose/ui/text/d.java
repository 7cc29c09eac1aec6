/*
 * Packs many one-argument lambdas into a single Function1 class, choosing the body by the integer
 * given at construction. Each branch casts its argument to the type the target method expects and
 * returns that method's result directly, with no state kept between calls. The targets span text
 * saver functions that take an untyped value, font family resolution callbacks, a TextFieldValue
 * function, and a range of navigation helpers. Those navigation helpers work on contexts, option
 * builders, destinations, views and creation extras.
 */
package androidx.compose.ui.text;

import android.content.Context;
import android.view.View;

import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.AnimBuilder;
import androidx.navigation.NavController;
import androidx.navigation.NavControllerViewModelKt;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.Navigation;
import androidx.navigation.Navigator;
import androidx.navigation.PopUpToBuilder;
import androidx.navigation.internal.NavBackStackEntryImpl;

import kotlin.jvm.functions.Function1;

public final class d implements Function1 {
    // Selects which lambda body invoke runs.
    public final int a;

    public d(int variant) {
        this.a = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        // Variants 0 to 8 and 12 pass the argument uncast as Object; the rest cast it and throw
        // ClassCastException on a mismatched type.
        switch (this.a) {
            case 0:
                return SaversKt.a(arg);
            case 1:
                return SaversKt.y(arg);
            case 2:
                return SaversKt.d0(arg);
            case 3:
                return SaversKt.U(arg);
            case 4:
                return Savers_androidKt.f(arg);
            case 5:
                return Savers_androidKt.b(arg);
            case 6:
                return Savers_androidKt.j(arg);
            case 7:
                return Savers_androidKt.a(arg);
            case 8:
                return Savers_androidKt.h(arg);
            case 9:
                // Cases 9 and 10 both receive an immutable typeface result and differ only in
                // which FontFamilyResolverImpl method handles it.
                return FontFamilyResolverImpl.a((TypefaceResult.Immutable) arg);
            case 10:
                return FontFamilyResolverImpl.e((TypefaceResult.Immutable) arg);
            case 11:
                return FontListFontFamilyTypefaceAdapter.a((TypefaceRequest) arg);
            case 12:
                return TextFieldValue.b(arg);
            case 13:
                // The Context-based cases 13, 16, 18 and 19 each hand the context to a different
                // navigation helper.
                return ActivityNavigator.c((Context) arg);
            case 14:
                return NavController.f((AnimBuilder) arg);
            case 15:
                return NavController.d((PopUpToBuilder) arg);
            case 16:
                return NavController.a((Context) arg);
            case 17:
                return NavControllerViewModelKt.a((CreationExtras) arg);
            case 18:
                return NavDeepLinkBuilder.b((Context) arg);
            case 19:
                return NavDeepLinkBuilder.a((Context) arg);
            case 20:
                return ((NavDestination.Companion) null).a((NavDestination) arg);
            case 21:
                return ((NavGraph.Companion) null).a((NavDestination) arg);
            case 22:
                return NavGraphBuilder.a((NavDestination) arg);
            case 23:
                return NavOptionsBuilder.c((PopUpToBuilder) arg);
            case 24:
                return NavOptionsBuilder.b((PopUpToBuilder) arg);
            case 25:
                return NavOptionsBuilder.a((PopUpToBuilder) arg);
            case 26:
                // Cases 26 and 27 take a View and go to Navigation.a and Navigation.b
                // respectively.
                return Navigation.a((View) arg);
            case 27:
                return Navigation.b((View) arg);
            case 28:
                return Navigator.a((NavOptionsBuilder) arg);
            // Any variant above 28 or below 0 lands here, and its argument is cast to
            // CreationExtras for NavBackStackEntryImpl.
            default:
                return NavBackStackEntryImpl.a((CreationExtras) arg);
        }
    }
}
