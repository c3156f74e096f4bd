/*
 * Inflates each layout resource into a FrameLayout sized to the display, fills empty texts, lays
 * it out, then compares the clipped on-screen rectangles of every pair of visible, non-empty views
 * that are not ancestor and descendant. inflate chooses data binding or plain inflation, sized
 * walks the tree, and rect clips each view to every parent. overlaps gathers one line for each
 * pair left after the exemptions. The single test runs overlaps over the layout files, writes
 * every line to target/overlaps.txt, and fails if any line remains.
 */
package co.seldarel.squadr.databinding

import android.graphics.Rect
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.SquadrDataBinderMapper
import co.seldarel.squadr.customs.binding.AppBindingComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Every layout, inflated at the tests' screen size (robolectric.properties) with a word in each empty text, shows its visible sized
 * views apart: no two overlap unless one is drawn over the other on purpose (a view with no children that
 * wholly holds the other, as a background or a picture under a label does).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LayoutOverlapTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.LightTheme)
    /**
     * Supplies the binding component that data-bound layouts need; its AppBindingComponent turns a
     * string resource id into text through the themed context.
     */
    private val component = object : DataBindingComponent {
        private val app = AppBindingComponent { context.getString(it) }
        override fun getAppBindingComponent() = app
    }

    private fun inflate(name: String, id: Int, into: ViewGroup): View {
        // A layout counts as data-bound when the generated mapper knows its layout/<name>_0 tag.
        // Only those get a binding, and its pending bindings run at once so bound texts are set
        // before measuring.
        val mapped = SquadrDataBinderMapper().getLayoutId("layout/${name}_0") != 0
        val view = if (mapped) DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(LayoutInflater.from(context), id, into, false, component).also { it.executePendingBindings() }.root
        else LayoutInflater.from(context).inflate(id, into, false)
        // attachToRoot is false, so the view only takes the FrameLayout's layout params; it is
        // added here so it is measured and laid out with the screen.
        into.addView(view)
        return view
    }

    private fun sized(v: View, out: MutableList<View>) {
        if (v.visibility != View.VISIBLE) return
        // Only texts with neither text nor hint get a word, so an empty label takes a real size
        // instead of zero width.
        if (v is TextView && v.text.isNullOrEmpty() && v.hint.isNullOrEmpty()) v.text = "Word"
        out += v
        // Children of a hidden or gone group are never reached, because the visibility check
        // returns first.
        if (v is ViewGroup) for (i in 0 until v.childCount) sized(v.getChildAt(i), out)
    }

    /** The part of the screen the view shows on, clipped by each parent (the screen is never attached, so no window locations). */
    private fun rect(v: View): Rect {
        val clip = Rect(0, 0, v.width, v.height)
        var child = v
        var p = v.parent
        while (p is View) {
            // Moves the rectangle from the child's coordinates into the parent's by adding the
            // child's position and translation and subtracting the parent's scroll. For example, a
            // 100x40 view at left 20 in a parent scrolled by 10 spans 10..110 before clipping.
            clip.offset(child.left - p.scrollX + child.translationX.toInt(), child.top - p.scrollY + child.translationY.toInt())
            // Rect.intersect shrinks clip in place to the parent's bounds; missing any parent
            // means the view shows nowhere, and an empty Rect is returned.
            if (!clip.intersect(0, 0, p.width, p.height)) return Rect()
            child = p
            p = p.parent
        }
        return clip
    }

    /**
     * True when a is on b's parent chain. Nested views always share area, so such pairs are
     * skipped.
     */
    private fun ancestor(a: View, b: View): Boolean {
        var p = b.parent
        while (p != null) { if (p === a) return true; p = p.parent }
        return false
    }

    /**
     * Failure label: the class name, then #entry name of the id (or the raw id when no entry
     * resolves), then the tag in brackets if there is one.
     */
    private fun name(v: View) = v.javaClass.simpleName + (if (v.id != View.NO_ID) "#" + runCatching { context.resources.getResourceEntryName(v.id) }.getOrDefault("${v.id}") else "") + (v.tag?.let { "[$it]" } ?: "")

    /** Drawn over one another on purpose: the unread badge on the tab's icon, the onboarding picture pager under its page pager. */
    private val meant = setOf("custom_tab: logo/nbMessagesCount", "fragment_onboarding: view_pager_background/view_pager_foreground")

    /**
     * Entry name of the id, or empty when it has none; pairs are matched against meant by these
     * names.
     */
    private fun idName(v: View) = runCatching { context.resources.getResourceEntryName(v.id) }.getOrDefault("")

    fun overlaps(name: String, id: Int): List<String> {
        val screen = FrameLayout(context)
        val root = inflate(name, id, screen)
        val dm = context.resources.displayMetrics
        // Filling and layout run twice: the second walk fills any text still empty after the first
        // layout, and the second layout measures the result.
        repeat(2) {
            sized(root, mutableListOf())
            screen.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY))
            screen.layout(0, 0, dm.widthPixels, dm.heightPixels)
        }
        // Setting -Dlayouts.png saves a PNG of each laid-out screen under target/layouts.
        if (System.getProperty("layouts.png") != null) {
            val bitmap = android.graphics.Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, android.graphics.Bitmap.Config.ARGB_8888)
            screen.draw(android.graphics.Canvas(bitmap))
            File("target/layouts").mkdirs()
            File("target/layouts/$name.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Texts are already filled by now, so this walk only collects; views with zero width or
        // height are dropped.
        val views = mutableListOf<View>().also { sized(root, it) }.filter { it.width > 0 && it.height > 0 }
        val rects = views.associateWith { rect(it) }
        val found = mutableListOf<String>()
        for (i in views.indices) for (j in i + 1 until views.size) {
            val a = views[i]; val b = views[j]
            if (ancestor(a, b) || ancestor(b, a)) continue
            val ra = rects.getValue(a); val rb = rects.getValue(b)
            if (ra.isEmpty || rb.isEmpty || !Rect.intersects(ra, rb)) continue
            // under: one side is a view that is not a ViewGroup and whose clipped rectangle wholly
            // contains the other's.
            val under = (a !is ViewGroup && ra.contains(rb)) || (b !is ViewGroup && rb.contains(ra))
            if ("$name: ${idName(a)}/${idName(b)}" in meant) continue
            // Containment only excuses the pair when one of the two is an ImageView or a plain
            // View; otherwise the pair is reported.
            if (under && (a is ImageView || b is ImageView || a.javaClass == View::class.java || b.javaClass == View::class.java)) continue
            found += "$name: ${name(a)} $ra / ${name(b)} $rb"
        }
        return found
    }

    @Test
    fun everyLayoutShowsItsViewsApart() {
        // -Dlayouts=a,b limits the run to those layout names.
        val only = System.getProperty("layouts")?.split(",")
        // Only R.layout fields that have an XML file in this module's src/main/res/layout are
        // checked, so layouts merged into R from libraries are skipped.
        val all = R.layout::class.java.fields.filter { File("src/main/res/layout/${it.name}.xml").exists() && (only == null || it.name in only) }
        // A layout that throws while inflating or measuring becomes a single line with its
        // exception and does not stop the others.
        val found = all.flatMap { f -> runCatching { overlaps(f.name, f.getInt(null)) }.getOrElse { listOf("${f.name}: ${it}") } }
        File("target/overlaps.txt").writeText(found.joinToString("\n"))
        // Asserting the count with the joined list as the message shows every overlap in the
        // failure.
        assertEquals(found.joinToString("\n"), 0, found.size)
    }
}
