/*
 * Composable that shows a new-version notice. A box padded by 24dp holds a column containing a
 * fixed title in titleLarge, a "v<name>(<code>)" label in the primary color, a divider, and the
 * description padded by 12dp. It drives the Compose runtime directly: a restart group with change
 * flags, hand-built box and column nodes, and a restart lambda registered at the end so the
 * runtime can call the function again with the same version.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import app.actions.ComposableInvoker;

import com.evdanix.app.zalnebex.data.model.Version;

import app.ui.nodes.ComposeNodeHelper;
import app.ui.widgets.SpaceDivider;

import kotlin.jvm.functions.Function0;

public abstract class VersionDialogKt {
    public static final void VersionDialog(Version version, Composer composer, int changed) {
        int flags;
        Composer restartComposer = composer.startRestartGroup(-478815900);
        // When bits 1–2 (mask 6) are zero, the caller has not said whether version changed, so the
        // instance is compared here: 4 if it changed, 2 if it is the same. For example, changed =
        // 0 with the same instance gives flags = 2.
        if ((changed & 6) == 0) {
            flags = (restartComposer.changedInstance(version) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        // With flags = 2 the first argument is false, so the whole body may be skipped. A changed
        // version sets bit 2 and forces execution.
        if (restartComposer.shouldExecute((flags & 3) != 2, flags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-478815900, flags, -1, "com.evdanix.app.zalnebex.ui.main.VersionDialog (VersionDialog.kt:21)");
            }
            // Outer box with 24dp padding
            Modifier.Companion companion = Modifier.Companion_2;
            Modifier boxModifier = PaddingKt.padding_3ABfNKs(companion, Dp.constructor_impl(24));
            Alignment.Companion alignment = Alignment.Companion_2;
            // Children align to the top-start corner. false means minimum constraints are not
            // propagated to them.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            // The composite key hash of this position is stored on the node through
            // setCompositeKeyHash below.
            int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap boxLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(restartComposer, boxModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion_2;
            Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
            // A composer without an applier cannot build nodes, so invalidApplier is called before
            // any node work.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition (inserting) a new node is created from the constructor; on
            // later compositions the existing node is reused. Each startReusableNode must be
            // matched by an endNode.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer boxUpdater = Updater.constructor_impl(restartComposer);
            // Hands the box's measure policy and the current composition locals to the node
            // through the updater.
            ComposeNodeHelper.initNodeLocals(nodeCompanion, boxUpdater, boxPolicy, boxUpdater, boxLocals);
            Updater.set_impl_2(boxUpdater, boxMaterialized, ComposeNodeHelper.setCompositeKeyHash(nodeCompanion, boxUpdater, boxKeyHash, boxUpdater));
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // Column holding the title, the version label and the description
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), alignment.getStart(), restartComposer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap columnLocals = restartComposer.getCurrentCompositionLocalMap();
            // The column gets the bare companion modifier, so all padding comes from the
            // surrounding box.
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(restartComposer, companion);
            Function0<ComposeUiNode> columnConstructor = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(columnConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer columnUpdater = Updater.constructor_impl(restartComposer);
            ComposeNodeHelper.initNodeLocals(nodeCompanion, columnUpdater, columnPolicy, columnUpdater, columnLocals);
            Updater.set_impl_2(columnUpdater, columnMaterialized, ComposeNodeHelper.setCompositeKeyHash(nodeCompanion, columnUpdater, columnKeyHash, columnUpdater));
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int stable = MaterialTheme.$stable;
            TextKt.Text_Nvy7gAk("发现新版本", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, materialTheme.getTypography(restartComposer, stable).getTitleLarge(), restartComposer, 6, 0, 131070);
            // For example, versionName "1.2" with versionCode 5 gives "v1.2(5)".
            String versionLabel = "v" + version.getVersionName() + "(" + version.getVersionCode() + ")";
            TextStyle titleLarge = materialTheme.getTypography(restartComposer, stable).getTitleLarge();
            long primary = materialTheme.getColorScheme(restartComposer, stable).getPrimary_0d7_KjU();
            TextKt.Text_Nvy7gAk(versionLabel, null, primary, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleLarge, restartComposer, 0, 0, 131066);
            SpaceDivider.drawHorizontalDivider(null, 0, restartComposer, 1);
            Modifier descriptionModifier = PaddingKt.padding_3ABfNKs(companion, Dp.constructor_impl(12));
            // The 12dp padding applies to the description only, not to the title or label above
            // it.
            TextKt.Text_Nvy7gAk(version.getDescription(), descriptionModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, 48, 0, 262140);
            // The first endNode closes the column and the second closes the box. They mirror the
            // two startReusableNode calls in reverse order.
            restartComposer.endNode();
            restartComposer.endNode();
            if (androidx.compose.foundation.e0_2.A(restartComposer)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // A non-null scope lets the runtime rerun this function later.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Receives the caller's original changed bits, not the computed flags, together with
            // the same version.
            scope.updateScope(new ComposableInvoker(version, changed, 19));
        }
    }
}
