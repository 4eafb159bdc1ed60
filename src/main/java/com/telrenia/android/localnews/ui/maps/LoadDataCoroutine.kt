/*
 * Loads and shows one safety report on SafetyReportActivity: it sets a loading state, awaits
 * SafetyMapDataCache.getSafetyData for the activity's city, report type and forCity value, then
 * shows either the error view or the content. For content, it writes a summary, two detail lines
 * comparing count1 with count2, the category grid and the tip list. All state lives in the
 * activity's binding, fields and adapter. Because it changes views, the caller needs to run it on
 * the main thread.
 */
package com.telrenia.android.localnews.ui.maps

import ads.dispatch.MultiAdapter
import android.view.View
import app.maps.eventnews.CrimeMapLookups
import app.maps.eventnews.SafetyMapDataCache
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.SafetyCityReport

class LoadDataCoroutine(private val activity : SafetyReportActivity) {

  /**
   * clStart is disabled while the fetch runs and enabled again once it returns. Only a null
   * response leads to the error view. If getSafetyData throws, the exception propagates before the
   * refresh indicator and clStart are restored.
   */
  suspend fun loadData() {
    activity.binding.swipeRefresh.isRefreshing = true
    activity.loadingError.visibility = View.GONE
    activity.binding.svContent.visibility = View.VISIBLE
    activity.binding.layoutTop.clStart.isEnabled = false
    val city = activity.city
    val reportType = activity.reportType
    val forCity = activity.forCity
    val rsp = SafetyMapDataCache.getSafetyData(city, reportType, forCity, 0, "all")
    activity.binding.swipeRefresh.isRefreshing = false

    activity.binding.layoutTop.clStart.isEnabled = true
    if (rsp == null) {
      activity.loadingError.visibility = View.VISIBLE
      activity.binding.svContent.visibility = View.GONE
    } else {
      activity.loadingError.visibility = View.GONE
      activity.binding.svContent.visibility = View.VISIBLE

      val sumText = MultiAdapter.concatFields(rsp.count1, activity.getString(R.string.App_Map_Report_Sum), ": ")
      activity.binding.sumText.text = sumText

      // percent is the change of count1 relative to count2, truncated by integer division. For
      // example, count1 15 and count2 10 gives 50 with the increase label, and count1 6 and count2
      // 10 gives 40 with the decrease label.
      val percent: Int
      var upOrDown = ""
      if (rsp.count2 > 0) {
        if (rsp.count1 >= rsp.count2) {
          percent = (rsp.count1 - rsp.count2) * 100 / rsp.count2
          upOrDown = activity.getString(R.string.App_Map_Report_increase)
        } else {
          percent = (rsp.count2 - rsp.count1) * 100 / rsp.count2
          upOrDown = activity.getString(R.string.App_Map_Report_decrease)
        }
      } else {
        // With count2 at zero there is no base to divide by, so both counts at zero give 0 and any
        // other count1 gives 100, always labelled as an increase.
        percent = if (rsp.count1 == 0) 0 else 100
        upOrDown = activity.getString(R.string.App_Map_Report_increase)
      }

      // A forCity value of 1 names the city; any other value names the state.
      val cityName = if (activity.forCity == 1) activity.city.displayCityName else activity.city.stateName
      // Report type 3 and every unlisted type use the Day2 label, type 2 uses Day1, and type 1
      // uses the Detail4 and Detail3 templates with no day label. In each branch, buildBoldText
      // receives the same formatted count strings that were inserted into the template.
      when(activity.reportType) {
        3 -> {
          val detail1 = activity.getString(R.string.App_Map_Report_Detail2,
            activity.getString(R.string.App_Map_Day2), SpacedCount.of(rsp.count2, " ", " "), upOrDown, SuffixedCount.of(percent, "%"))
          val detail2 = activity.getString(R.string.App_Map_Report_Detail1,
            activity.getString(R.string.App_Map_Day2), cityName, SpacedCount.of(rsp.count1, " ", " "))
          activity.binding.detailOneText.text = SafetyReportActivity.TextUtil.buildBoldText(detail1, SpacedCount.of(rsp.count2, " ", " "), SuffixedCount.of(percent, "%"))
          activity.binding.detailTwoText.text = SafetyReportActivity.TextUtil.buildBoldText(detail2, SpacedCount.of(rsp.count1, " ", " "))
        }
        2 -> {
          val detail1 = activity.getString(R.string.App_Map_Report_Detail2,
            activity.getString(R.string.App_Map_Day1), SpacedCount.of(rsp.count2, " ", " "), upOrDown, SuffixedCount.of(percent, "%"))
          val detail2 = activity.getString(R.string.App_Map_Report_Detail1,
            activity.getString(R.string.App_Map_Day1), cityName, SpacedCount.of(rsp.count1, " ", " "))
          activity.binding.detailOneText.text = SafetyReportActivity.TextUtil.buildBoldText(detail1, SpacedCount.of(rsp.count2, " ", " "), SuffixedCount.of(percent, "%"))
          activity.binding.detailTwoText.text = SafetyReportActivity.TextUtil.buildBoldText(detail2,  SpacedCount.of(rsp.count1, " ", " "))
        }
        1 -> {
          val detail1 = activity.getString(R.string.App_Map_Report_Detail4,
            SpacedCount.of(rsp.count2, " ", " "), upOrDown, SuffixedCount.of(percent, "%"))
          val detail2 = activity.getString(R.string.App_Map_Report_Detail3, cityName, SpacedCount.of(rsp.count1, " ", " "))
          activity.binding.detailOneText.text = SafetyReportActivity.TextUtil.buildBoldText(detail1, SpacedCount.of(rsp.count2, " ", " "), SuffixedCount.of(percent, "%"))
          activity.binding.detailTwoText.text = SafetyReportActivity.TextUtil.buildBoldText(detail2,  SpacedCount.of(rsp.count1, " ", " "))
        }
        else -> {
          val detail1 = activity.getString(R.string.App_Map_Report_Detail2,
            activity.getString(R.string.App_Map_Day2), SpacedCount.of(rsp.count2, " ", " "), upOrDown, SuffixedCount.of(percent, "%"))
          val detail2 = activity.getString(R.string.App_Map_Report_Detail1,
            activity.getString(R.string.App_Map_Day2), cityName, SpacedCount.of(rsp.count1, " ", " "))
          activity.binding.detailOneText.text = SafetyReportActivity.TextUtil.buildBoldText(detail1, SpacedCount.of(rsp.count2, " ", " "), SuffixedCount.of(percent, "%"))
          activity.binding.detailTwoText.text = SafetyReportActivity.TextUtil.buildBoldText(detail2, SpacedCount.of(rsp.count1, " ", " "))
        }
      }

      // With no categories in the response, the grid still gets one zero-count row per category.
      // These come from crimeTypeConfig.list when a config exists, and otherwise from the
      // crimeTypeLabels keys minus "all". A config whose list is null yields an empty grid.
      if (rsp.list.isEmpty()) {
        val reports = mutableListOf<SafetyCityReport>()
        val crimeTypeConfig = activity.crimeTypeConfig
        if (crimeTypeConfig == null) {
          for (item in CrimeMapLookups.crimeTypeLabels) {
            if (item.key == "all") continue
            reports.add(SafetyCityReport(item.key, item.key, 0, 0))
          }
        } else {
          crimeTypeConfig.list?.forEach {
            reports.add(SafetyCityReport(it.topCategory, it.topCategory, 0, 0))
          }
        }
        // The grid uses rsp.forCity from the response, not the activity's forCity.
        activity.binding.gridView.setReportData(2, activity.city, activity.reportType, rsp.forCity, reports)

        val reportTips = activity.getString(R.string.App_Crime_ReportTips_Violence).split("\n").toList()
        (activity.adapter as SafetyReportActivity.ReportTipAdapter).let {
          it.tips.clear()
          it.tips.addAll(reportTips)
          it.notifyDataSetChanged()
        }
      } else {
        activity.binding.gridView.setReportData(2, activity.city, activity.reportType, rsp.forCity, rsp.list)

        // Tips follow the category with the most reports
        val types = rsp.list.maxBy {
          it.count
        }

        // Keys outside the six listed categories fall back to the violence tips. Each line of the
        // chosen string becomes one tip.
        val reportTips = when(types.topCategoryKey) {
          "Violent Crime" -> {
            activity.getString(R.string.App_Crime_ReportTips_Violence)
          }
          "Property Crime" -> {
            activity.getString(R.string.App_Crime_ReportTips_PropertyCrime)
          }
          "Public Safety" -> {
            activity.getString(R.string.App_Crime_ReportTips_PublicSafety)
          }
          "Drugs And Cybercrime" -> {
            activity.getString(R.string.App_Crime_ReportTips_DrugandCyber)
          }
          "Social Order" -> {
            activity.getString(R.string.App_Crime_ReportTips_AganistPublicOrder)
          }
          "Other Crime" -> {
            activity.getString(R.string.App_Crime_ReportTips_OtherCrimes)
          }
          else -> {
            activity.getString(R.string.App_Crime_ReportTips_Violence)
          }
        }.split("\n").toList()

        (activity.adapter as SafetyReportActivity.ReportTipAdapter).let {
          it.tips.clear()
          it.tips.addAll(reportTips)
          it.notifyDataSetChanged()
        }
      }
    }
  }
}

// Count labels for the report texts: a count between two strings, and a count with a suffix.
private object SpacedCount {
  /**
   * For example, of(5, " ", " ") gives " 5 ".
   */
  fun of(n: Int, before: String, after: String) = before + n + after
}

private object SuffixedCount {
  /**
   * For example, of(12, "%") gives "12%".
   */
  fun of(n: Int, suffix: String) = "$n$suffix"
}
