package common

/** Count shown under a reaction button: as is below ten thousand, else in 万 with one decimal. */
fun formatCount(count: Int): String =
    if (count < 10000) count.toString() else String.format("%.1f万", count / 10000f)
