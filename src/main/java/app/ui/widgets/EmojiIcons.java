package app.ui.widgets;

import java.util.List;

public abstract class EmojiIcons {
   public static final List emojis = java.util.Arrays.asList(new String[]{"\ud83d\udcbc", "\ud83d\udcc1", "\ud83d\udcc6",
           "\ud83c\udfae", "\ud83d\udd79\ufe0f", "\ud83c\udfb5", "\ud83c\udfb6", "\ud83d\udcf1", "\ud83d\udda5\ufe0f",
           "\ud83d\udcf7", "\ud83d\udcfc", "\ud83d\udcd5", "\ud83d\udcd9", "\ud83d\udcd7", "\ud83d\udcd8",
           "\ud83d\udcd3", "\ud83d\udcd2", "\ud83d\udd16", "\ud83c\udff7\ufe0f", "\u2709\ufe0f", "\ud83d\udce6",
           "\u270f\ufe0f", "\ud83d\udd8c\ufe0f", "\ud83d\udcb0", "\ud83e\ude99", "\ud83d\udcb3", "\ud83c\udfe1",
           "\u26ea", "\u26fa", "\u26f5", "\u2708\ufe0f", "\ud83d\ude80", "\ud83d\ude85", "\ud83c\udfa3",
           "\ud83c\udf83", "\ud83c\udf84", "\ud83e\udde8", "\ud83c\udf88", "\ud83c\udf89", "\ud83c\udf8b", "\u2728",
           "\u26bd", "\ud83c\udfc0", "\u26be", "\ud83c\udfd0", "\ud83c\udfc8", "\ud83c\udff8", "\ud83c\udfd3",
           "\ud83c\udfb1", "\ud83c\udc04", "\u2663\ufe0f", "\u265f\ufe0f", "\ud83e\uddf8", "\ud83e\udd23",
           "\ud83e\udd70", "\ud83e\udd11", "\ud83e\udd75", "\ud83e\udd76", "\ud83d\ude2d"});
}
