package app.overlay2

/**
 * 拖拽编辑的类型：Position 拖一个点，Slide 拖起点和终点，Area 拖中心和大小
 */
enum class MarkerType(val showName: String) {
    None("无"),
    Position("位置"),
    Slide("滑动"),
    Area("区域"),
}
