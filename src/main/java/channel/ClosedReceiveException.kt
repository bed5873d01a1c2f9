package channel

import java.util.NoSuchElementException

// 当尝试接收元素的通道关闭时抛出
class ClosedReceiveException : NoSuchElementException("Channel was closed")
