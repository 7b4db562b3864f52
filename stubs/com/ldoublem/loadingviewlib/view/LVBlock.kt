// Stand-in for the loading view of a library that Maven Central does not serve:
// a plain solid block that moves from side to side once startAnim() is called.
package com.ldoublem.loadingviewlib.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class LVBlock(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint().apply { color = Color.rgb(0x21, 0x96, 0xF3) }
    private var offset = 0f

    fun startAnim() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener {
                offset = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val side = height.toFloat()
        val left = offset * (width - side)
        canvas.drawRect(left, 0f, left + side, side, paint)
    }
}
