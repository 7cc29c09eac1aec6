package app.ui.others;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.common.CommonKt;
import app.ui.common.CommonState;
import app.ui.common.ComposableContent;
import app.ui.guide.GuideKt;
import app.ui.guide.GuideState;
import app.ui.home.HomeContent;
import app.ui.record.RecordContent;
import app.ui.script.ScriptKt;
import app.ui.script.ScriptState;
import app.ui.settings.SettingsContent;
import app.ui.task.TaskContent;
import app.ui.task.TaskKt;
import app.ui.task.TaskState;
import app.ui.tools.ToolKt;
import app.ui.tools.ToolState;
import app.ui.vip.AccountKt;
import app.ui.vip.AccountState;
import app.ui.vip.DetailKt;
import app.ui.vip.DetailState;
import app.ui.vip.InviteKt;
import app.ui.vip.InviteState;
import app.ui.vip.PlanKt;
import app.ui.vip.PlanState;
import app.ui.vip.ProfileKt;
import app.ui.vip.ProfileState;
import app.ui.vip.VipKt;
import app.ui.vip.VipState;
import app.ui.workspace.WorkspaceContent;
import com.evdanix.app.zalnebex.data.model.Invite;
import com.evdanix.app.zalnebex.data.model.Tutorial;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Generic dispatcher for compose lambdas.
// Constructor params: (Object target, int changedFlags, int kind).
// Calls the composable selected by kind with target, the composer and the updated changed flags.
public final class ComposeLambdaDispatcher implements Function2 {

    /**
     * Selects the composable that invoke calls. It must match the runtime type of target, or the
     * cast in that branch throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    /**
     * These are the flags captured from the original call. Each invoke works from these, not from
     * its own changed argument.
     */
    public final int changedFlags;

    public ComposeLambdaDispatcher(Object target, int changedFlags, int kind) {
        this.kind = kind;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object caller, Object changed) {
        // Every branch passes changedFlags | 1, where bit 0 forces the callee to run instead of
        // skipping: for example 6 becomes 7 before updateChangedFlags. The changed argument is
        // never read, and caller must be a Composer in every branch.
        switch (kind) {
            // Kinds 0 to 12, 14, 16, 23, 25 and 27 pass target as the first argument of a
            // top-level function. The remaining kinds call Content on target itself.
            case 0: OverviewKt.Overview((OverviewState) target, (Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 1: TutorialKt.TutorialItem((Tutorial) target, (Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 2: SectionKt.Section((SectionState) target, (Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 3: PanelKt.Panel((PanelState) target, (Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 4: SearchKt2.SearchContent((SearchState) target, (Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 5: BlockKt.Block((BlockState) target, (Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 6: VipKt.VipScreen((VipState) target, (Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 7: DetailKt.DetailScreen((DetailState) target, (Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 8: InviteKt.InviteItem((Invite) target, (Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 9: InviteKt.InviteScreen((InviteState) target, (Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 10: AccountKt.AccountScreen((AccountState) target, (Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 11: PlanKt.PlanScreen((PlanState) target, (Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 12: ProfileKt.ProfileScreen((ProfileState) target, (Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 13: ((HomeContent) target).Content((Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 14: CommonKt.CommonScreen((CommonState) target, (Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            // Kinds 15, 17, 18, 22, 24 and 28 make the same ComposableContent call as the default.
            case 15: ((ComposableContent) target).Content((Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 16: GuideKt.GuideScreen((GuideState) target, (Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 17: ((ComposableContent) target).Content((Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 18: ((ComposableContent) target).Content((Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 19: ((SettingsContent) target).Content((Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 20: ((WorkspaceContent) target).Content((Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 21: ((RecordContent) target).Content((Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 22: ((ComposableContent) target).Content((Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 23: ScriptKt.ScriptScreen((ScriptState) target, (Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 24: ((ComposableContent) target).Content((Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 25: TaskKt.TaskScreen((TaskState) target, (Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 26: ((TaskContent) target).Content((Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 27: ToolKt.ToolScreen((ToolState) target, (Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            case 28: ((ComposableContent) target).Content((Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
            // Any kind above 28 or below 0 lands here, so target must then be a ComposableContent.
            default: ((ComposableContent) target).Content((Composer) caller, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); break;
        }
        return Unit.INSTANCE;
    }
}
