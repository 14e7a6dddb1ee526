/*
 * Shows the tweaks from the intent extra as pages of a ViewPager, one page per category, each
 * listing its tweaks under bold group headers. A tweak with options gets a spinner, one with no
 * options and a Boolean default a switch, and any other a text field, numeric when the default is
 * an Int. Each control reads its start value from a TweakStore built over the same tweaks and
 * writes each accepted change back to it at once.
 */
package com.rentefen.androidtweaks

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rentefen.androidtweaks.model.Tweak

/**
 * The tweaks screen: one page per category, its tweaks listed under their group; a changed value
 * is stored at once.
 */
class TweaksActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val tweaks = intent.getParcelableArrayListExtra<Tweak>(EXTRA_TWEAKS).orEmpty()
    val pager = layoutInflater.inflate(TweaksResIdsF.viewPagerLayout, null) as ViewPager
    // groupBy keeps first-appearance order: categories A, B, A give page A with two tweaks, then
    // page B.
    pager.adapter = CategoryAdapter(tweaks.groupBy { it.category }.toList(), TweakStore(this, tweaks))
    setContentView(pager)
  }

  private class CategoryAdapter(
    private val categories: List<Pair<String, List<Tweak>>>,
    private val store: TweakStore
  ) : PagerAdapter() {

    override fun getCount() = categories.size

    override fun getPageTitle(position: Int) = categories[position].first

    /**
     * instantiateItem returns the page view itself as the item, so identity is the match.
     */
    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      val context = container.context
      val list = LinearLayout(context).apply {
        id = TweaksResIdsE.vertical
        orientation = LinearLayout.VERTICAL
        dividerDrawable = ContextCompat.getDrawable(context, TweaksResIdsD.horizontal)
        showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
      }
      categories[position].second.groupBy { it.group }.forEach { (group, tweaks) ->
        list.addView(text(context, group).apply { setTypeface(typeface, Typeface.BOLD) })
        tweaks.forEach { tweak -> list.addView(row(context, tweak)) }
      }
      val page = ScrollView(context).apply { addView(list) }
      // The page must be added to the container here; the returned view is the key handed back to
      // destroyItem.
      container.addView(page)
      return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
      container.removeView(item as View)
    }

    private fun row(context: Context, tweak: Tweak): View {
      val current = store.value(tweak.key)
      val options = tweak.options
      if (options == null && tweak.value is Boolean) {
        return SwitchCompat(context).apply {
          text = tweak.name
          // Anything but a stored or default true, including a value of another type, shows
          // unchecked.
          isChecked = current == true
          pad(this)
          setOnCheckedChangeListener { _, checked -> store.put(tweak.key, checked) }
        }
      }
      val row = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
      row.addView(text(context, tweak.name))
      if (options != null) {
        row.addView(Spinner(context).apply {
          adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, options.map { it.label })
          // An unmatched value gives -1, which is coerced to the first option: values 1, 2, 3 with
          // 5 stored select 1.
          setSelection(options.indexOfFirst { it.value == current }.coerceAtLeast(0))
          onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
              val value = options[position].value
              // A selection equal to the value already in force writes nothing, so the spinner
              // reporting its preset selection leaves storage unchanged.
              if (value != store.value(tweak.key)) store.put(tweak.key, value)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
          }
        })
      } else {
        row.addView(EditText(context).apply {
          setText(current?.toString())
          if (tweak.value is Int) inputType = InputType.TYPE_CLASS_NUMBER
          doAfterTextChanged { text ->
            val value: Any? = if (tweak.value is Int) text.toString().toIntOrNull() else text.toString()
            if (value != null) store.put(tweak.key, value)
          }
        })
      }
      return row
    }

    private fun text(context: Context, value: String) = TextView(context).apply {
      text = value
      pad(this)
    }

    private fun pad(view: View) {
      // 16 dp in pixels: at density 2.0 this is 32 px left and right and 16 px top and bottom.
      val padding = (16 * view.resources.displayMetrics.density).toInt()
      view.setPadding(padding, padding / 2, padding, padding / 2)
    }
  }

  companion object {
    /**
     * Key under which AppTweaks.open passes the tweak list.
     */
    const val EXTRA_TWEAKS = "tweaks"
  }
}
