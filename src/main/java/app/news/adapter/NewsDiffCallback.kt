/*
 * Tells DiffUtil how NewsModel entries relate across list updates. areItemsTheSame decides
 * identity per subtype, usually from a news id, detail id, position id or list equality.
 * areContentsTheSame and getChangePayload both defer to isContentSame2, which compares the fields
 * each subtype shows. DiffUtil asks about contents only for pairs already judged the same item,
 * and a same item whose content differs gets the payload "changeItem". Pairs of different subtypes
 * fall through to false in every method.
 */
package app.news.adapter

import ad.control.AdController
import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.NewsModel

class NewsDiffCallback : DiffUtil.ItemCallback<NewsModel>() {
    companion object {
        /**
         * Each branch needs both items to be the same subtype; any other pair keeps false and
         * counts as changed. For example, election candidate sections always count as the same
         * item but have no branch here, so every diff reports them changed and sends them the
         * payload.
         */
        fun isContentSame2(oldItem: NewsModel, newItem: NewsModel): Boolean {
            var isSame = false
            if (oldItem is NewsModel.CommonSmallItem && newItem is NewsModel.CommonSmallItem) {
                isSame = newItem.news.getContentSame(oldItem.news)
            } else if (oldItem is NewsModel.CommonNewsItem && newItem is NewsModel.CommonNewsItem) {
                isSame = newItem.news.getContentSame(oldItem.news)
            } else if (oldItem is NewsModel.WeatherHeaderItem && newItem is NewsModel.WeatherHeaderItem) {
                isSame =
                    oldItem.weatherInfo == newItem.weatherInfo && oldItem.list == newItem.list
            } else if (oldItem is NewsModel.LocalHeaderItem && newItem is NewsModel.LocalHeaderItem) {
                isSame = oldItem.list == newItem.list
            } else if (oldItem is NewsModel.ExpandItem && newItem is NewsModel.ExpandItem) {
                isSame = oldItem.desc == newItem.desc
            } else if (oldItem is NewsModel.ForyouLocationItem && newItem is NewsModel.ForyouLocationItem) {
                isSame = oldItem.desc == newItem.desc
            } else if (oldItem is NewsModel.AdItem && newItem is NewsModel.AdItem) {
                // Ad slots compare only by positionId, so two ad items with the same positionId
                // always count as unchanged.
                isSame = oldItem.positionId == newItem.positionId
            } else if (oldItem is NewsModel.SearchNewsItem && newItem is NewsModel.SearchNewsItem) {
                isSame = newItem.news.getContentSame(oldItem.news)
            } else if (oldItem is NewsModel.ElectionScheduleItem && newItem is NewsModel.ElectionScheduleItem) {
                isSame = oldItem.scheduleInfo.getContentSame(newItem.scheduleInfo)
            } else if (oldItem is NewsModel.ForyouElectionScheduleItem && newItem is NewsModel.ForyouElectionScheduleItem) {
                isSame = oldItem.scheduleInfos == newItem.scheduleInfos
            } else if (oldItem is NewsModel.ShortsVideoItem && newItem is NewsModel.ShortsVideoItem) {
                isSame = oldItem.list == newItem.list
            } else if (oldItem is NewsModel.NorPostItem && newItem is NewsModel.NorPostItem) {
                // If either side's getRealPostContent is null the result stays false and the post
                // counts as changed; otherwise it is unchanged exactly when contentChange reports
                // no change, and election discussions follow the same rule.
                val oldPostContent = oldItem.news.getRealPostContent()
                val newPostContent = newItem.news.getRealPostContent()
                if (oldPostContent != null && newPostContent != null) {
                    isSame = !oldPostContent.contentChange(newPostContent)
                }
            } else if (oldItem is NewsModel.ElectionDiscussItem && newItem is NewsModel.ElectionDiscussItem) {
                val oldPostContent = oldItem.news.getRealElectionContent()
                val newPostContent = newItem.news.getRealElectionContent()
                if (oldPostContent != null && newPostContent != null) {
                    isSame = !oldPostContent.contentChange(newPostContent)
                }
            } else if (oldItem is NewsModel.PersonDetail && newItem is NewsModel.PersonDetail) {
                isSame = oldItem.personInfoDetail.isContentSame(newItem.personInfoDetail)
            } else if (oldItem is NewsModel.ChildDetail && newItem is NewsModel.ChildDetail) {
                isSame = oldItem.childInfoDetail.isContentSame(newItem.childInfoDetail)
            } else if (oldItem is NewsModel.CardNewsItem && newItem is NewsModel.CardNewsItem) {
                isSame = newItem.news.getContentSame(oldItem.news)
            } else if (oldItem is NewsModel.AdCardItem && newItem is NewsModel.AdCardItem) {
                isSame = oldItem.positionId == newItem.positionId
            } else if (oldItem is NewsModel.EarthquakeItem && newItem is NewsModel.EarthquakeItem) {
                isSame = oldItem.list == newItem.list
            } else if (oldItem is NewsModel.EarthquakeTitleItem && newItem is NewsModel.EarthquakeTitleItem) {
                // The earthquake title is judged only by its timestamp and the two detail rows
                // only by the earthquake id, the same keys areItemsTheSame uses.
                isSame = oldItem.timeStamp == newItem.timeStamp
            } else if (oldItem is NewsModel.EarthquakeNorItem && newItem is NewsModel.EarthquakeNorItem) {
                isSame = oldItem.earthquakeDetail.id == newItem.earthquakeDetail.id
            } else if (oldItem is NewsModel.EarthquakeLastItem && newItem is NewsModel.EarthquakeLastItem) {
                isSame = oldItem.earthquakeDetail.id == newItem.earthquakeDetail.id
            }

            return isSame
        }
    }

    /**
     * News-backed items match on newsId, detail rows on their id, and header-style items on
     * equality of their data; a false result makes DiffUtil remove the old row and insert the new
     * one.
     */
    override fun areItemsTheSame(oldItem: NewsModel, newItem: NewsModel): Boolean {
        var isSame = false
        if (oldItem is NewsModel.CommonSmallItem && newItem is NewsModel.CommonSmallItem) {
            isSame = newItem.news.newsId == oldItem.news.newsId
        } else if (oldItem is NewsModel.CommonNewsItem && newItem is NewsModel.CommonNewsItem) {
            isSame = newItem.news.newsId == oldItem.news.newsId
        } else if (oldItem is NewsModel.WeatherHeaderItem && newItem is NewsModel.WeatherHeaderItem) {
            // Identity uses the same equality as content, so any change to the weather or its list
            // becomes a remove and insert rather than a change.
            isSame =
                oldItem.weatherInfo == newItem.weatherInfo && oldItem.list == newItem.list
        } else if (oldItem is NewsModel.LocalHeaderItem && newItem is NewsModel.LocalHeaderItem) {
            isSame = oldItem.list == newItem.list
        } else if (oldItem is NewsModel.ExpandItem && newItem is NewsModel.ExpandItem) {
            // Identity is groupId while content is desc, so a new desc under the same groupId
            // becomes a change with the payload.
            isSame = oldItem.groupId == newItem.groupId
        } else if (oldItem is NewsModel.ForyouLocationItem && newItem is NewsModel.ForyouLocationItem) {
            isSame = oldItem.desc == newItem.desc
        } else if (oldItem is NewsModel.SearchNewsItem && newItem is NewsModel.SearchNewsItem) {
            isSame = oldItem.news.newsId == newItem.news.newsId
        } else if (oldItem is NewsModel.ForyouElectionScheduleItem && newItem is NewsModel.ForyouElectionScheduleItem) {
            isSame = oldItem.scheduleInfos == newItem.scheduleInfos
        } else if (oldItem is NewsModel.ShortsVideoItem && newItem is NewsModel.ShortsVideoItem) {
            isSame = oldItem.list == newItem.list
        } else if (oldItem is NewsModel.ElectionScheduleItem && newItem is NewsModel.ElectionScheduleItem) {
            isSame = oldItem.scheduleInfo.specialId == newItem.scheduleInfo.specialId
        } else if ((oldItem is NewsModel.ElectionCandidateSummary && newItem is NewsModel.ElectionCandidateSummary)
            || (oldItem is NewsModel.ElectionCandidateH2hModel && newItem is NewsModel.ElectionCandidateH2hModel) || (oldItem is NewsModel.ElectionSingleCandidateItem && newItem is NewsModel.ElectionSingleCandidateItem)
        ) {
            // these election sections always count as the same item
            isSame = true
        } else if (oldItem is NewsModel.ElectionDiscussItem && newItem is NewsModel.ElectionDiscussItem) {
            isSame = oldItem.news.newsId == newItem.news.newsId
        } else if (oldItem is NewsModel.NorPostItem && newItem is NewsModel.NorPostItem) {
            isSame = oldItem.news.newsId == newItem.news.newsId
        } else if (oldItem is NewsModel.AdItem && newItem is NewsModel.AdItem) {
            // While ads are disabled every ad pair is a different item; e.g. two AdItems with
            // positionId 3 match only while ads are enabled.
            if (!AdController.isAdsDisabled()) {
                isSame = oldItem.positionId == newItem.positionId
            }
        } else if (oldItem is NewsModel.LocalTopLocationWeatherItem
            && newItem is NewsModel.LocalTopLocationWeatherItem
        ) {

        } else if (oldItem is NewsModel.PersonDetail && newItem is NewsModel.PersonDetail) {
            isSame = oldItem.personInfoDetail.id == newItem.personInfoDetail.id
        } else if (oldItem is NewsModel.ChildDetail && newItem is NewsModel.ChildDetail) {
            isSame = oldItem.childInfoDetail.id == newItem.childInfoDetail.id
        } else if (oldItem is NewsModel.CardNewsItem && newItem is NewsModel.CardNewsItem) {
            isSame = newItem.news.newsId == oldItem.news.newsId
        } else if (oldItem is NewsModel.AdCardItem && newItem is NewsModel.AdCardItem) {
            // Card ads follow the same ads-disabled rule as AdItem.
            if (!AdController.isAdsDisabled()) {
                isSame = oldItem.positionId == newItem.positionId
            }
        } else if (oldItem is NewsModel.EarthquakeItem && newItem is NewsModel.EarthquakeItem) {
            // Earthquake lists match on list equality, so a changed list arrives as a new item,
            // not an update.
            isSame = oldItem.list == newItem.list
        } else if (oldItem is NewsModel.EarthquakeTitleItem && newItem is NewsModel.EarthquakeTitleItem) {
            isSame = oldItem.timeStamp == newItem.timeStamp
        } else if (oldItem is NewsModel.EarthquakeNorItem && newItem is NewsModel.EarthquakeNorItem) {
            isSame = oldItem.earthquakeDetail.id == newItem.earthquakeDetail.id
        } else if (oldItem is NewsModel.EarthquakeLastItem && newItem is NewsModel.EarthquakeLastItem) {
            isSame = oldItem.earthquakeDetail.id == newItem.earthquakeDetail.id
        }

        return isSame
    }

    override fun areContentsTheSame(oldItem: NewsModel, newItem: NewsModel): Boolean {
        // Reached from DiffUtil only for pairs areItemsTheSame accepted; e.g. two CommonNewsItem
        // with the same newsId but different content give false here.
        return isContentSame2(oldItem, newItem)
    }

    /**
     * DiffUtil calls this for same items whose contents differ; the non-null "changeItem" arrives
     * in the payloads list of onBindViewHolder. isContentSame2 is computed again here, not reused
     * from areContentsTheSame.
     */
    override fun getChangePayload(oldItem: NewsModel, newItem: NewsModel): Any? {
        return if (!isContentSame2(oldItem, newItem)) {
            "changeItem"
        } else {
            null
        }
    }
}
