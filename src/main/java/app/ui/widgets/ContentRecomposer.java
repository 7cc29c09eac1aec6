package app.ui.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Calls InputFieldText again with the same captured arguments under the composer it is given.
 */
public final class ContentRecomposer implements Function2 {
   public final String label;
   public final ImageVector icon;
   public final String text;
   public final Function1 onTextChange;
   public final InputFieldType fieldType;
   public final int maxLength;
   public final int maxLines;
   public final Function1 onImeAction;
   public final int imeAction;
   public final Function0 onIconClick;
   public final int changed;
   public final int defaults;

   public ContentRecomposer(String label, ImageVector icon, String text, Function1 onTextChange, InputFieldType fieldType, int maxLength, int maxLines, Function1 onImeAction, int imeAction, Function0 onIconClick, int changed, int defaults) {
      this.label = label;
      this.icon = icon;
      this.text = text;
      this.onTextChange = onTextChange;
      this.fieldType = fieldType;
      this.maxLength = maxLength;
      this.maxLines = maxLines;
      this.onImeAction = onImeAction;
      this.imeAction = imeAction;
      this.onIconClick = onIconClick;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * The flag argument is ignored, and the flags come from the captured changed value instead.
    */
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // Bit 0 forces the call to run instead of being skipped, and updateChangedFlags adapts the
      // other bits for the new call.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // Passing defaults unchanged keeps every omitted parameter at its default value.
      InputFieldTextKt.InputFieldText(this.label, this.icon, this.text, this.onTextChange, this.fieldType, this.maxLength, this.maxLines, this.onImeAction, this.imeAction, this.onIconClick, composer, updatedFlags, this.defaults);
      return ha.a0_2.a;
   }
}
