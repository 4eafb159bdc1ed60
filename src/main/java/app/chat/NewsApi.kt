/*
 * Declares the Retrofit service for the app's backend. Each abstract method binds one HTTP call to
 * a path, sends its request data as a @Body that the configured converter serializes, and parses
 * the reply into BaseResponse<T>. Every method except fileUpload is a POST. Methods use three
 * calling styles that need different machinery. Suspend functions are run by Retrofit itself and
 * throw on HTTP or network failure. Call returns a request the caller must start. Flow return
 * types only work if a call adapter factory for Flow is registered on the Retrofit builder.
 * Several paths are declared twice in different styles (enter/init, user/info, pay/getUserPower,
 * news/open), so a change to one declaration's path, body or reply type must be mirrored in its
 * twin.
 */
package app.chat

import com.telrenia.android.localnews.model.AppConfigBean
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.ZalneLixInfo
import com.telrenia.android.localnews.model.LotteryData
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.model.UserNewsTag
import com.telrenia.android.localnews.model.election.ElectionVoteResult
import com.telrenia.android.localnews.network.req.CityLocationResponse
import com.telrenia.android.localnews.network.req.CityNewsReq
import com.telrenia.android.localnews.network.req.CityResponse
import com.telrenia.android.localnews.network.req.CitySeachReq
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.req.CrimeTypeConfig
import com.telrenia.android.localnews.network.req.ElectionPostContentReq
import com.telrenia.android.localnews.network.req.FcmTokenReq
import com.telrenia.android.localnews.network.req.FollowCityReq
import com.telrenia.android.localnews.network.req.FollowMediaReq
import com.telrenia.android.localnews.network.req.ForWidgetReq
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.req.GcsFileSuccessReq
import com.telrenia.android.localnews.network.req.GcsFileTokenReq
import com.telrenia.android.localnews.network.req.GcsFileTokenResp
import com.telrenia.android.localnews.network.req.GetShareUrlReq
import com.telrenia.android.localnews.network.req.HistoryTodayNewsResponse
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.network.req.LocalPageResponse
import com.telrenia.android.localnews.network.req.LocationReq
import com.telrenia.android.localnews.network.req.LoginReq
import com.telrenia.android.localnews.network.req.NewestReq
import com.telrenia.android.localnews.network.req.NewsOpenReq
import com.telrenia.android.localnews.network.req.NewsReportReq
import com.telrenia.android.localnews.network.req.NoticeConfigReq
import com.telrenia.android.localnews.network.req.NoticeReq
import com.telrenia.android.localnews.network.req.PageReq
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.req.PreferenceNewsReq
import com.telrenia.android.localnews.network.req.PreferenceReq
import com.telrenia.android.localnews.network.req.PushReq
import com.telrenia.android.localnews.network.req.RecommendMediaReq
import com.telrenia.android.localnews.network.req.SequenceFollowReq
import com.telrenia.android.localnews.network.req.UpdateCityReq
import com.telrenia.android.localnews.network.req.UserReactionListResponse
import com.telrenia.android.localnews.network.req.chat.QuestionReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.BlockMediaListRsp
import com.telrenia.android.localnews.network.rsp.BlockUserListRsp
import com.telrenia.android.localnews.network.rsp.CampaignCpi
import com.telrenia.android.localnews.network.rsp.CandidateDetailResp
import com.telrenia.android.localnews.network.rsp.CandidateH2hResp
import com.telrenia.android.localnews.network.rsp.CandidateResp
import com.telrenia.android.localnews.network.rsp.CheckRemindResponse
import com.telrenia.android.localnews.network.rsp.ChildInfo
import com.telrenia.android.localnews.network.rsp.ChildInfoDetail
import com.telrenia.android.localnews.network.rsp.CommonConfig
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsResp
import com.telrenia.android.localnews.network.rsp.EarthquakeDetail
import com.telrenia.android.localnews.network.rsp.EarthquakeInfo
import com.telrenia.android.localnews.network.rsp.ElectionDetailInfoRsp
import com.telrenia.android.localnews.network.rsp.ElectionScheduleResp
import com.telrenia.android.localnews.network.rsp.FavorNewsResp
import com.telrenia.android.localnews.network.rsp.FavorNewsStatusResp
import com.telrenia.android.localnews.network.rsp.FollowCityResponse
import com.telrenia.android.localnews.network.rsp.FollowMediaResp
import com.telrenia.android.localnews.network.rsp.FollowMediaSequenceResp
import com.telrenia.android.localnews.network.rsp.GetPushByCategoryResp
import com.telrenia.android.localnews.network.rsp.GetShareInfoByCodeResp
import com.telrenia.android.localnews.network.rsp.GetShareUrlResp
import com.telrenia.android.localnews.network.rsp.HistoryNewsItem
import com.telrenia.android.localnews.network.rsp.ListenNewsRsp
import com.telrenia.android.localnews.network.rsp.MediaInfoRsp
import com.telrenia.android.localnews.network.rsp.NewsCategoriesResponse
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.telrenia.android.localnews.network.rsp.NoticeResp
import com.telrenia.android.localnews.network.rsp.PersonInfo
import com.telrenia.android.localnews.network.rsp.PersonInfoDetail
import com.telrenia.android.localnews.network.rsp.PreferenceRes
import com.telrenia.android.localnews.network.rsp.PushStrategyListResp
import com.telrenia.android.localnews.network.rsp.QueryCityReportResp
import com.telrenia.android.localnews.network.rsp.QuerySafetyReportAndNewsResp
import com.telrenia.android.localnews.network.rsp.RelateRsp
import com.telrenia.android.localnews.network.rsp.SafetyWarninglyType
import com.telrenia.android.localnews.network.rsp.ShareLinkParam
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.network.rsp.TimeLineNews
import com.telrenia.android.localnews.network.rsp.TopNewsResp
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import com.telrenia.android.localnews.network.rsp.UpdateCityRsp
import com.telrenia.android.localnews.network.rsp.UpgradeNoticeInfo
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.network.rsp.UserHomePageRsp
import com.telrenia.android.localnews.network.rsp.UserInfoRsp
import com.telrenia.android.localnews.network.rsp.UserPowerResp
import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.network.rsp.VideoInfoRsp
import com.telrenia.android.localnews.network.rsp.ai.AiQuestionList
import com.telrenia.android.localnews.network.rsp.ai.AiSummary
import com.telrenia.android.localnews.network.rsp.comment.AddComment
import com.telrenia.android.localnews.network.rsp.comment.AddReply
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.network.rsp.comment.ReplyList
import com.telrenia.android.localnews.network.rsp.game.GuessWordInfo
import com.telrenia.android.localnews.network.rsp.game.GuessWordStats
import com.telrenia.android.localnews.network.rsp.game.GuessWordStatsInfo
import com.telrenia.android.localnews.network.rsp.pay.ProductItemList
import com.telrenia.android.localnews.network.rsp.points.BonusPoint
import com.telrenia.android.localnews.network.rsp.points.ExchangeGoodsResp
import com.telrenia.android.localnews.network.rsp.points.ExchangeRecordsResp
import com.telrenia.android.localnews.network.rsp.points.MallGoodsResp
import com.telrenia.android.localnews.network.rsp.points.TaskCompleteResp
import com.telrenia.android.localnews.network.rsp.points.TaskListResp
import com.telrenia.android.localnews.network.rsp.points.UserPointsResp
import com.telrenia.android.localnews.weather.data.WeatherAlertRsp
import com.telrenia.android.localnews.weather.data.WeatherBackgroundRsp
import com.telrenia.android.localnews.weather.data.WeatherDetailRsp
import com.telrenia.android.localnews.weather.req.WeatherReq

import java.util.HashMap

import kotlinx.coroutines.flow.Flow

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Retrofit generates the implementation at runtime from these annotations and signatures. No
 * method has a body, so the declared HTTP method, path, body type and return type are the whole
 * contract with the server. Bodies are either typed request classes, whose fields the compiler
 * checks, or untyped HashMaps, whose keys and value types it never checks. A misspelled map key
 * still compiles and only shows up in the server's answer.
 */
interface NewsApi {

    /**
     * Shares /api/enter/init with initEnterCall below. This Flow form depends on the Flow call
     * adapter, while the Call form needs neither that adapter nor a coroutine. The InitType body
     * and the AuthModel reply must stay identical in both.
     */
    @POST("/api/enter/init")
    fun initEnter(@Body params: InitType): Flow<BaseResponse<AuthModel>>

    /**
     * Returns an unstarted Call: nothing is sent until the caller invokes execute or enqueue. A
     * Call instance can run only once, so a retry needs clone() rather than a second execute.
     */
    @POST("/api/enter/init")
    fun initEnterCall(@Body params: InitType): Call<BaseResponse<AuthModel>>

    @POST("/api/safetyMap/typeList")
    fun getCrimeTypes(): Flow<BaseResponse<CrimeTypeConfig>>

    /**
     * Replies with the same AuthModel type as initEnter and initEnterCall, so any change to
     * AuthModel's shape affects all three calls at once.
     */
    @POST("/api/user/thirdLogin")
    fun loginThirdParty(@Body params: LoginReq): Flow<BaseResponse<AuthModel>>

    /**
     * Shares /api/user/info with requestUserInfo. This is the coroutine form and the other returns
     * Flow. Both must change together if the path or body changes.
     */
    @POST("/api/user/info")
    suspend fun getUserInfo(@Body params: HashMap<String, Any>): BaseResponse<UserInfoRsp>

    /**
     * checkRemind and queryRemind both take a NoticeReq but parse different replies,
     * CheckRemindResponse here and NoticeResp<Notice> there. Passing the wrong one's request
     * therefore still compiles.
     */
    @POST("/api/interact/checkRemind")
    fun checkRemind(@Body params: NoticeReq): Flow<BaseResponse<CheckRemindResponse>>

    /**
     * The body is typed HashMap<String, Int>, so only integer values can be put in it. Being
     * suspend and returning the bare BaseResponse, it throws HttpException on a non-2xx status and
     * IOException on a network failure instead of returning.
     */
    @POST("/api/user/followCityListV2")
    suspend fun getNewFollowCities(@Body params: HashMap<String, Int>): BaseResponse<FollowCityResponse>

    /**
     * Paging keys travel in the untyped map, and the reply is one page of News wrapped in
     * PageResponse, the same wrapper most feeds in this interface use.
     */
    @POST("/api/user/v3/collectionList")
    fun getCollectionList(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    //数据打点(新闻显示打点)
    @POST("/api/news/open")
    fun statisticsOpen(@Body req: NewsOpenReq): Flow<BaseResponse<Void>>

    //媒体类型列表
    @POST("/api/news/mediaCategory")
    suspend fun getMediaCategory(): BaseResponse<NewsCategoriesResponse>

    /**
     * Takes a typed PreferenceNewsReq rather than a map, so the compiler checks the request fields
     * here, unlike the map-bodied feeds further down.
     */
    @POST("/api/news/v4/categoryNews")
    fun getCategoryNews(@Body req: PreferenceNewsReq): Flow<BaseResponse<PageResponse<News>>>

    /**
     * The coroutine counterpart of the Flow feeds around it. It still pages through
     * PageResponse<News>.
     */
    @POST("/api/news/v4/forUser")
    suspend fun getForYouNews(@Body req: ForyouNewsReq): BaseResponse<PageResponse<News>>

    /**
     * getWeatherAlert and getWeatherDetail take the same WeatherReq and differ only in path and
     * reply type, so one request object can be built once and sent to both.
     */
    @POST("/api/weather/alerts")
    suspend fun getWeatherAlert(@Body req: WeatherReq): BaseResponse<WeatherAlertRsp>

    /**
     * Typed CityNewsReq body; the reply pages News through PageResponse like the other v4 feeds.
     */
    @POST("/api/news/v4/cityNews")
    fun getCityNews(@Body params: CityNewsReq): Flow<BaseResponse<PageResponse<News>>>

    /**
     * Sends an empty POST body; checkUpgradeNotice is a separate endpoint with its own
     * UpgradeNoticeInfo reply, so version data and upgrade notices come from two calls.
     */
    @POST("/api/sys/checkVersion")
    fun getVersion(): Flow<BaseResponse<VersionResp>>

    /**
     * PreferenceReq goes in and PreferenceRes comes back; both are typed, so a change to either
     * class changes the wire format.
     */
    @POST("/api/user/updatePreference")
    fun updatePreference(@Body req: PreferenceReq): Flow<BaseResponse<PreferenceRes>>

    /**
     * collectNews and unCollectNews take the same CommonNewsIdReq and return the same
     * FavorNewsResp, so only the path decides which action the server performs; swapping the two
     * calls still compiles.
     */
    @POST("/api/user/collection")
    fun collectNews(@Body req: CommonNewsIdReq): Flow<BaseResponse<FavorNewsResp>>

    /**
     * Mirror of collectNews on /api/user/unCollection. checkCollect reads the collection state
     * with the same CommonNewsIdReq.
     */
    @POST("/api/user/unCollection")
    fun unCollectNews(@Body req: CommonNewsIdReq): Flow<BaseResponse<FavorNewsResp>>

    /**
     * FullNewsReq also feeds getShortVideoDetail, which posts to a different path and parses
     * VideoInfoRsp instead of NewsInfoRsp.
     */
    @POST("/api/news/v3/newsInfo")
    fun getFullNews(@Body req: FullNewsReq): Flow<BaseResponse<NewsInfoRsp>>

    /**
     * Typed NewestReq body; the reply is a PageResponse<News> page.
     */
    @POST("/api/news/v4/newestNews")
    fun getNewestList(@Body req: NewestReq): Flow<BaseResponse<PageResponse<News>>>

    /**
     * Reuses the CommonNewsIdReq of collectNews and unCollectNews but parses FavorNewsStatusResp,
     * a different type from their FavorNewsResp.
     */
    @POST("/api/user/checkCollection")
    fun checkCollect(@Body req: CommonNewsIdReq): Flow<BaseResponse<FavorNewsStatusResp>>

    /**
     * getHotNewsList and getWidgetNews both parse TopNewsResp, so a change to that class touches
     * both the hot list and the widget feed.
     */
    @POST("/api/news/v4/getHotNews")
    suspend fun getHotNewsList(@Body req: HashMap<String, Any>): BaseResponse<TopNewsResp>

    /**
     * Typed ForWidgetReq body; suspend, so it must be called from a coroutine and throws rather
     * than returning on HTTP or network failure.
     */
    @POST("/api/news/v4/forWidget")
    suspend fun getWidgetNews(@Body req: ForWidgetReq): BaseResponse<TopNewsResp>

    /**
     * followMedia and unfollowMedia share FollowMediaReq and FollowMediaResp, so the path alone
     * separates following from unfollowing.
     */
    @POST("/api/user/follow")
    fun followMedia(@Body req: FollowMediaReq): Flow<BaseResponse<FollowMediaResp>>

    /**
     * The Void type argument declares no payload, so only the envelope of BaseResponse carries the
     * outcome.
     */
    @POST("/api/user/followCityV2")
    fun followCity(@Body req: FollowCityReq): Flow<BaseResponse<Void>>

    /**
     * Counterpart of followMedia on /api/user/unFollow with the same request and reply types.
     */
    @POST("/api/user/unFollow")
    fun unfollowMedia(@Body req: FollowMediaReq): Flow<BaseResponse<FollowMediaResp>>

    /**
     * Any as the type argument declares no payload type, so whatever object the converter builds
     * from the data is left untyped for the caller.
     */
    @POST("/api/user/followTag")
    fun followTag(@Body params: HashMap<String, Any>): Flow<BaseResponse<Any>>

    /**
     * Posts a PageReq to /api/news/followNews. The call for /api/news/v2/historyNewsList is
     * queryHistoryNewsList, which takes a map.
     */
    @POST("/api/news/followNews")
    fun historyNewsList(@Body params: PageReq): Flow<BaseResponse<PageResponse<News>>>

    /**
     * No body is sent; the reply pages UserNewsTag rather than News.
     */
    @POST("/api/user/getFollowTagList")
    fun getFollowTagList(): Flow<BaseResponse<PageResponse<UserNewsTag>>>

    /**
     * The body map is HashMap<String, String>, so every feedback value must already be a string
     * when it is put in.
     */
    @POST("/api/sys/feedback")
    suspend fun sendFeedBack(@Body params: HashMap<String, String>): BaseResponse<Any>

    /**
     * Replies with a User object rather than a Void envelope, so the caller gets the updated user
     * back from the same call.
     */
    @POST("/api/user/updateNoticeConf")
    fun updateNoticeConf(@Body params: HashMap<String, Any>): Flow<BaseResponse<User>>

    /**
     * Typed FcmTokenReq body with a Void reply; as a suspend call it reports failure by throwing.
     */
    @POST("/api/user/fcmToken")
    suspend fun updateFcmToken(@Body req: FcmTokenReq): BaseResponse<Void>

    //上报打点消息状态
    @POST("/api/news/reportPushResult")
    fun reportPushMessage(@Body params: HashMap<String, Any>): Flow<BaseResponse<Void>>

    //切换国家
    @POST("/api/user/updateCity")
    suspend fun updateCity(@Body req: UpdateCityReq): BaseResponse<UpdateCityRsp>

    //追加来源
    @POST("/api/user/followListBySequence")
    suspend fun followMediaSequence(@Body req: SequenceFollowReq): BaseResponse<FollowMediaSequenceResp>

    /**
     * getRelatedNews and getRelatedArticles hit different paths but parse the same RelateRsp type.
     */
    @POST("/api/news/v4/forRelated")
    fun getRelatedNews(@Body params: HashMap<String, Any>): Flow<BaseResponse<RelateRsp>>

    /**
     * Map-bodied media feed; the reply is a PageResponse<News> page like the category and city
     * feeds.
     */
    @POST("/api/news/v4/media/feedList")
    fun getMediaViewNews(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * getZalneLix returns the same ZalneLixInfo type without a body.
     */
    @POST("/api/news/v2/hotEventDetail")
    fun getHotNewsDetail(@Body params: HashMap<String, Any>): Flow<BaseResponse<ZalneLixInfo>>

    /**
     * The ByTask variants, this one and getSummaryByTask, use separate paths but parse the same
     * AiQuestionList and AiSummary types as getQuestion and getSummary.
     */
    @POST("/api/news/v3/queryAiQuestionByTask")
    fun getAiQuestionByTask(@Body params: HashMap<String, Any>): Flow<BaseResponse<AiQuestionList>>

    //阅读时长统计业务
    @POST("/api/news/v2/readingReports")
    suspend fun readingReport(@Body params: HashMap<String, Any>): BaseResponse<Void>

    /**
     * Non-task form of the AI question lookup; its reply type matches getAiQuestionByTask.
     */
    @POST("/api/news/v3/queryAiQuestion")
    fun getQuestion(@Body params: HashMap<String, Any>): Flow<BaseResponse<AiQuestionList>>

    /**
     * Non-task form of the AI summary lookup; its reply type matches getSummaryByTask.
     */
    @POST("/api/news/v3/queryAiSummary")
    fun getSummary(@Body params: HashMap<String, Any>): Flow<BaseResponse<AiSummary>>

    /**
     * Same AiSummary reply as getSummary, read from the by-task path.
     */
    @POST("/api/news/v3/queryAiSummaryByTask")
    fun getSummaryByTask(@Body params: HashMap<String, Any>): Flow<BaseResponse<AiSummary>>

    /**
     * No body is sent; getCommonConfig is a separate no-body call returning CommonConfig from
     * /api/sys/queryConfig.
     */
    @POST("/api/sys/newParamConfig")
    fun getAppConfig(): Flow<BaseResponse<AppConfigBean>>

    //记录LTV总收益
    @POST("/api/user/updateLtv")
    fun addLtv(@Body params: HashMap<String, Any>): Flow<BaseResponse<Any>>

    /**
     * Suspend, no-body read of the push strategy list.
     */
    @POST("/api/user/getPushStrategyList")
    suspend fun getPushStrategyList(): BaseResponse<PushStrategyListResp>

    // 不感兴趣
    @POST("/api/news/uninterested")
    suspend fun uninterested(@Body params: HashMap<String, String>): BaseResponse<Void>

    // 新闻推荐媒体上报
    @POST("/api/sys/recommendNewsMedia")
    fun reportRecommendNewsMedia(@Body params: RecommendMediaReq): Flow<BaseResponse<Any>>

    //推荐-打开
    @POST("/api/news/open")
    fun statisticsOpen(@Body params: HashMap<String, Any>): Flow<BaseResponse<Void>>

    /**
     * Parses ListenNewsRsp for a single news text; getListenNews instead pages News items.
     */
    @POST("/api/news/v3/newsTextDetail")
    fun getNewsTextDetail(@Body params: HashMap<String, Any>): Flow<BaseResponse<ListenNewsRsp>>

    /**
     * No-body configuration call; see getAppConfig for the other configuration endpoint.
     */
    @POST("/api/sys/queryConfig")
    fun getCommonConfig(): Flow<BaseResponse<CommonConfig>>

    /**
     * No body and a Void reply, so only the envelope tells the caller whether logout succeeded.
     */
    @POST("/api/user/logout")
    fun logOut(): Flow<BaseResponse<Void>>

    /**
     * getMediaInfoByPage, searchMediaInfo and getTopRecommendMedia all return pages of
     * NewsMediaV2, so a change to that model reaches all three.
     */
    @POST("/api/media/mediaInfoListByPage")
    fun getMediaInfoByPage(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<NewsMediaV2>>>

    /**
     * Search counterpart of getMediaInfoByPage with the same reply type.
     */
    @POST("/api/news/searchMediaInfo")
    fun searchMediaInfo(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<NewsMediaV2>>>

    /**
     * Map-bodied news search returning a PageResponse<News> page.
     */
    @POST("/api/news/v4/searchNewsInfo")
    fun searchNewsInfo(@Body req: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * Takes the same WeatherReq as getWeatherAlert.
     */
    @POST("/api/weather/v2/detail")
    suspend fun getWeatherDetail(@Body req: WeatherReq): BaseResponse<WeatherDetailRsp>

    /**
     * No-body suspend call for the weather background image list.
     */
    @POST("/api/weather/bgImgList")
    suspend fun getWeatherBgImgList(): BaseResponse<WeatherBackgroundRsp>

    /**
     * The only method here that pages through LocalPageResponse instead of PageResponse.
     */
    @POST("/api/news/v4/localNews")
    fun getLocalNews(@Body req: HashMap<String, Any>): Flow<BaseResponse<LocalPageResponse<News>>>

    /**
     * Sends no body and reads a SafetyWarninglyType reply from a US localization path.
     */
    @POST("/api/localization/us/nordaTorCheck")
    fun nordaTorCheck(): Flow<BaseResponse<SafetyWarninglyType>>

    // ai 反馈
    @POST("/api/news/aiFeedback")
    suspend fun aiFeedBack(@Body params: HashMap<String, Any>): BaseResponse<Void>

    //用户发帖
    @POST("/api/ugc/postContent")
    suspend fun postContentNew(@Body params: HashMap<String, Any>): BaseResponse<UgcDetailInfoRsp>

    //获取帖子详情
    @POST("/api/ugc/getDetail")
    fun getDetail(@Body params: HashMap<String, Any>): Flow<BaseResponse<UgcDetailInfoRsp>>

    // ugc 反馈
    @POST("/api/ugc/content/feedback")
    suspend fun ugcFeedback(@Body params: HashMap<String, String>): BaseResponse<Void>

    // 视频播放错误上报
    @POST("/api/video/short/playError")
    fun reportVideoErrorPlay(@Body params: HashMap<String, Any>): Flow<BaseResponse<Void>>

    //关于权益
    @POST("/api/pay/getUserPower")
    suspend fun getUserPowerNew(): BaseResponse<UserPowerResp>

    //关于权益
    @POST("/api/pay/getUserPower")
    fun getUserPower(): Flow<BaseResponse<UserPowerResp>>

    /**
     * Lottery pages come back as PageResponse<LotteryData> from a br localization path.
     */
    @POST("/api/localization/br/lotteryList")
    suspend fun queryLotteryList(@Body params: HashMap<String, Any>): BaseResponse<PageResponse<LotteryData>>

    //历史新闻条目
    @POST("/api/news/v2/historyNewsItem")
    fun historyNewsOnShelf(@Body params: HashMap<String, Any>): Flow<BaseResponse<HistoryNewsItem>>

    //历史-列表
    @POST("/api/news/v2/historyNewsList")
    fun queryHistoryNewsList(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    //选举新闻搜索
    @POST("/api/election/searchList")
    fun searchElectionNews(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    //details 类型
    @POST("/api/news/v4/forDetails")
    fun getTypeNews(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    //查询版本提醒信息
    @POST("/api/sys/checkUpgradeNotice")
    fun checkUpgradeNotice(): Flow<BaseResponse<UpgradeNoticeInfo>>

    //查询公民报告
    @POST("api/safetyMap/querySafetyReportAndNews")
    suspend fun querySafetyReportAndNews(@Body params: HashMap<String, Any>): BaseResponse<QuerySafetyReportAndNewsResp>

    //本地服务上报
    @POST("/api/local/serviceReport")
    fun serviceReport(@Body params: HashMap<String, Any>): Flow<BaseResponse<Any>>

    //选举发帖
    @POST("/api/election/postContent")
    suspend fun electionPostContent(@Body params: ElectionPostContentReq): BaseResponse<ElectionDetailInfoRsp>

    /**
     * The string-only map is sent to /api/user/updateUserChannel and the reply is parsed as
     * CampaignCpi.
     */
    @POST("/api/user/updateUserChannel")
    fun uploadChannelAttr(@Body params: HashMap<String, String>): Flow<BaseResponse<CampaignCpi>>

    //eventMedia
    @POST("/api/news/v4/forEventMedia")
    fun getEventMediaNews(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    // 选举详情
    @POST("/api/election/getDetail")
    fun electionInfoDetail(@Body params: HashMap<String, Any>): Flow<BaseResponse<ElectionDetailInfoRsp>>

    //日历列表
    @POST("/api/election/usa/schedule/list")
    fun getUsScheduleList(): Flow<BaseResponse<ElectionScheduleResp>>

    //日历news
    @POST("/api/election/usa/schedule/news")
    fun getUsScheduleNews(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    //选举系统需要用到的相关数据
    @POST("/api/election/usa/schedule/check")
    suspend fun getUsScheduleCheck(): BaseResponse<ElectionScheduleResp>

    //in candidate list
    @POST("/api/election/usa/people/list")
    fun getUsCandidateList(): Flow<BaseResponse<CandidateResp>>

    //关注
    @POST("/api/election/usa/people/follow")
    fun usCandidateFollow(@Body params: HashMap<String, Any>): Flow<BaseResponse<Any>>

    //取消关注
    @POST("/api/election/usa/people/unFollow")
    fun usCandidateUnFollow(@Body params: HashMap<String, Any>): Flow<BaseResponse<Any>>

    //详情
    @POST("/api/election/usa/people/detail")
    fun getUsCandidateDetail(@Body params: HashMap<String, Any>): Flow<BaseResponse<CandidateDetailResp>>

    /**
     * Candidate news feed; paging keys go in the untyped map.
     */
    @POST("/api/election/usa/people/news")
    fun getUsCandidateNews(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * Head-to-head data for candidates, parsed as CandidateH2hResp.
     */
    @POST("/api/election/usa/people/h2h")
    fun getUsCandidateH2h(@Body params: HashMap<String, Any>): Flow<BaseResponse<CandidateH2hResp>>

    /**
     * No body is sent; the reply is an ElectionVoteResult.
     */
    @POST("/api/election/voteFinal")
    fun voteFinal(): Flow<BaseResponse<ElectionVoteResult>>

    /**
     * The read side of the per-category push setting is suspend, while setPushByCategory writes
     * through a Flow.
     */
    @POST("/api/user/v3/pushByCategory/get")
    suspend fun getPushByCategory(): BaseResponse<GetPushByCategoryResp>

    /**
     * Write side of the per-category push setting, returned as Flow while the read side is suspend.
     */
    @POST("/api/user/v3/pushByCategory/update")
    fun setPushByCategory(@Body params: HashMap<String, Any>): Flow<BaseResponse<Any>>

    //热门搜索
    @POST("/api/news/search/recommend/words")
    suspend fun getRecommendWords(): BaseResponse<PageResponse<String>>

    // 内容专区
    @POST("/api/ugc/subject")
    suspend fun ugcSubject(@Body params: HashMap<String, String>): BaseResponse<PageResponse<SubjectResp>>

    // 在新闻正文中的内容专区
    @POST("/api/ugc/querySubject")
    suspend fun ugcQuerySubject(@Body params: HashMap<String, String>): BaseResponse<PageResponse<SubjectResp>>

    // 推荐内容专区
    @POST("/api/ugc/subject/recommended")
    suspend fun recommendedSubject(): BaseResponse<PageResponse<SubjectResp>>

    /**
     * userContentList pages News, while userCommentList and userLikeList page UserContent, so the
     * three profile lists cannot share one item type.
     */
    @POST("/api/interact/userContentList")//个人中心帖子列表
    suspend fun userContentList(@Body params: HashMap<String, Any>): BaseResponse<PageResponse<News>>

    /**
     * Pages UserContent, the same item type as userLikeList and userReactionList.
     */
    @POST("/api/interact/userCommentList")//个人中心按评论时间排序拿帖子列表
    suspend fun userCommentList(@Body params: HashMap<String, Any>): BaseResponse<PageResponse<UserContent>>

    /**
     * Same UserContent page shape as userCommentList.
     */
    @POST("/api/interact/userLikeList")//点赞列表
    suspend fun userLikeList(@Body params: HashMap<String, Any>): BaseResponse<PageResponse<UserContent>>

    // 内容删除
    @POST("/api/ugc/delContent")
    suspend fun ugcContentUpdate(@Body params: HashMap<String, String>): BaseResponse<Void>

    // 新闻反馈
    @POST("api/news/feedback")
    suspend fun unInterestReport(@Body param: HashMap<String, String>): BaseResponse<Void>

    //通过country查询帖子
    @POST("/api/ugc/queryByCountry")
    suspend fun queryByCountry(@Body param: HashMap<String, Any>): BaseResponse<PageResponse<News>>

    //通过country查询帖子 最新一条
    @POST("/api/ugc/queryLastContent")
    fun queryLastContent(@Body param: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    //shorts
    @POST("/api/video/short/search")
    fun getSearchShorts(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    //shorts
    @POST("/api/video/short/recommend")
    fun getShortVideoRecommend(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * Short-video feed list; like getSearchShorts and getShortVideoRecommend it pages News.
     */
    @POST("/api/video/short/feedList")
    fun getFeedlist(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    //取分类下的hotSubject
    @POST("/api/ugc/queryBySubject")
    fun reportUgcQueryBySubject(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    //post评论
    @POST("api/interact/comment")
    suspend fun comment(@Body map: HashMap<String, String>): BaseResponse<AddComment>

    /**
     * Like comment above, this path has no leading slash. Retrofit resolves such a path against
     * the base URL's own path, while a path starting with a slash replaces that path from the host
     * root. The two forms reach the same endpoint only when the base URL has no path beyond the
     * host.
     */
    @POST("api/interact/reply")
    suspend fun replyComment(@Body map: HashMap<String, String>): BaseResponse<AddReply>

    // 评论喜欢 上报
    @POST("/api/interact/replyLike")
    suspend fun replyLike(@Body params: HashMap<String, String>): BaseResponse<ReplyComment>

    /**
     * commentLike returns the updated Comment, while replyLike returns a ReplyComment.
     */
    @POST("/api/interact/commentLike")
    suspend fun commentLike(@Body params: HashMap<String, String>): BaseResponse<Comment>

    // 评论回复列表
    @POST("/api/interact/replyList")
    suspend fun replyList(@Body params: HashMap<String, String>): BaseResponse<ReplyList>

    // 评论列表
    @POST("api/interact/commentList")
    fun commentList(@Body params: HashMap<String, String>): Flow<BaseResponse<PageResponse<Comment>>>

    // 评论列表
    @POST("/api/interact/lastCommentList")
    fun lastCommentList(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<Comment>>>

    // 评论的查看更多
    @POST("/api/interact/queryCommentInfo")
    suspend fun queryCommentInfo(@Body params: HashMap<String, Any>): BaseResponse<ReplyList>

    /**
     * The string map body gets a Void reply, so only the envelope reports whether the delete
     * succeeded.
     */
    @POST("/api/interact/deleteComment")
    suspend fun deleteComment(@Body map: HashMap<String, String>): BaseResponse<Void>

    //查询分享详情
    @POST("/api/news/getShareInfoByCode")
    suspend fun getShareInfoByCode(@Body params: HashMap<String, String>): BaseResponse<GetShareInfoByCodeResp>

    //查询分享详情
    @POST("/api/news/getNewsShareInfoByCode")
    suspend fun getNewsShareInfoByCode(@Body params: HashMap<String, Any>): BaseResponse<ShareLinkParam>

    //获取短链接分享地址
    @POST("/api/news/getShortShareUrl")
    suspend fun getShortShareUrl(@Body req: GetShareUrlReq): BaseResponse<GetShareUrlResp>

    // gcs 获取后台token
    @POST("/api/file/token")
    suspend fun getFileToken(@Body parameter: GcsFileTokenReq): BaseResponse<GcsFileTokenResp>

    // 上传完成后通知后台进行校验把tmpUrl转成正式url
    @POST("/api/file/success")
    suspend fun fileSuclcess(@Body parameter: GcsFileSuccessReq): BaseResponse<Void>

    @PUT
    suspend fun fileUpload(@Url url: String,
                           @Header("Authorization") contentRange: String,
                           @Body body: RequestBody): ResponseBody
    // 选举帖子反馈
    @POST("/api/election/usa/content/feedback")
    suspend fun ugcContentFeedback(@Body param: HashMap<String, String>): BaseResponse<Void>

    // 失踪儿童列表
    @POST("/api/localization/us/missingChildrenList")
    suspend fun localization(@Body param: HashMap<String, Any>): BaseResponse<PageResponse<ChildInfoDetail>>

    //地震列表
    @POST("/api/localization/jp/earthquakeList")
    suspend fun earthquakeLocalization(@Body params: HashMap<String, Any>): BaseResponse<PageResponse<EarthquakeDetail>>

    /**
     * Detail call returning PersonInfo; the wantedWarrantList and missingPersonList lists page
     * PersonInfoDetail instead.
     */
    @POST("/api/localization/us/wantedWarrantDetail")
    suspend fun personLocalizationInfo(@Body param: HashMap<String, Any>): BaseResponse<PersonInfo>

    /**
     * Any reply type; the switch values travel in the untyped map.
     */
    @POST("/api/user/setNoticeSwitch")
    fun setNoticeSwitch(@Body param: HashMap<String, Any>): Flow<BaseResponse<Any>>

    /**
     * Same NoticeReq body as checkRemind, but the reply is NoticeResp<Notice>.
     */
    @POST("/api/interact/queryRemind")
    fun queryRemind(@Body req: NoticeReq): Flow<BaseResponse<NoticeResp<Notice>>>

    // 我的消息设置
    @POST("/api/interact/noticeConf")
    fun getNoticeConfig(@Body req: NoticeConfigReq): Flow<BaseResponse<Void>>

    // 设置新闻提醒
    @POST("/api/interact/setContentRemind")
    suspend fun noticeReport(@Body param: HashMap<String, String>): BaseResponse<Void>

    /**
     * setRemind and noticeReport both take string maps and return Void, differing only in path.
     */
    @POST("/api/interact/setCommentRemind")
    suspend fun setRemind(@Body param: HashMap<String, String>): BaseResponse<Void>

    /**
     * Typed LocationReq body; the reply is parsed as CityLocationResponse.
     */
    @POST("/api/city/location")
    suspend fun location(@Body param: LocationReq): BaseResponse<CityLocationResponse>

    /**
     * The only call wrapped in CityResponse<City>; the typed CitySeachReq carries the query.
     */
    @POST("/api/city/search")
    suspend fun searchCity(@Body param: CitySeachReq): BaseResponse<CityResponse<City>>

    // 删除提醒
    @POST("/api/interact/deleteRemind")
    suspend fun deleteRemind(@Body params: HashMap<String, String>): BaseResponse<Void>

    //查询city 城市事件通报列表
    @POST("api/safetyMap/queryCityOrAdminReport")
    suspend fun queryCityOrAdminReport(@Body params: HashMap<String, Any>): BaseResponse<QueryCityReportResp>

    //查询city 安全地图数据
    @POST("api/safetyMap/queryCityReport")
    fun queryCityReport(@Body params: HashMap<String, Any>): Flow<BaseResponse<QueryCityReportResp>>

    /**
     * Flow form with a string-only map and a Void reply.
     */
    @POST("/api/city/feedback")
    fun cityFeedback(@Body params: HashMap<String, String>): Flow<BaseResponse<Void>>

    //查询城市安全新闻列表
    @POST("api/safetyMap/citySafetyNewsList")
    fun queryCitySafetyNewsList(@Body req: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    // 媒体举报反馈
    @POST("/api/media/report")
    suspend fun reportMedia(@Body params: HashMap<String, Any>): BaseResponse<Void>

    // 黑名单申诉
    @POST("/api/user/blackAppeal")
    suspend fun blackAppeal(@Body params: HashMap<String, String>): BaseResponse<Any>

    // 获取黑名单媒体列表
    @POST("/api/media/queryBlackMediaList")
    suspend fun queryBlackMediaList(): BaseResponse<PageResponse<BlockMediaListRsp>>

    // 获取用户页
    @POST("/api/user/homePage")
    suspend fun fetchUserHomePage(@Body parameter: HashMap<String, Any>): BaseResponse<UserHomePageRsp>

    // 获取黑名单用户列表
    @POST("/api/user/queryBlackUserList")
    suspend fun queryBlackUserList(): BaseResponse<PageResponse<BlockUserListRsp>>

    /**
     * No body and a Void reply; as a suspend call any HTTP or network failure surfaces as a thrown
     * exception.
     */
    @POST("/api/user/heartbeat")
    suspend fun heartBeat(): BaseResponse<Void>

    //获取chat流
    @POST("api/chat/stream-advanced")
    fun stream(@Body body: QuestionReq): Call<ResponseBody>

    // 切换头像
    @POST("/api/user/updateUserPhoto")
    suspend fun updateUserPhoto(@Body params: HashMap<String, String>): BaseResponse<UserInfoRsp>

    // 切换用户信息
    @POST("/api/user/updateUserInfo")
    suspend fun updateUserInfo(@Body params: HashMap<String, String>): BaseResponse<Void>

    // 切换用户类型
    @POST("/api/user/updateUserType")
    fun updateUserType(@Body params: HashMap<String, Int>): Flow<BaseResponse<UserInfoRsp>>

    // S2S 收益事件上报：event_behavior_id 与 event_content
    @POST("/api/event/reportS2sEcpm")
    fun reportS2sEcpm(@Body params: HashMap<String, Any>): Flow<BaseResponse<Any>>

    // ecpm 上报：app_instance_id 与 ecpms
    @POST("/api/event/uploadEcpm")
    fun uploadEcpm(@Body params: HashMap<String, Any>): Flow<BaseResponse<Any>>

    // 通知分发上报
    @POST("/api/news/reportCount")
    suspend fun reportCount(@Body req: NewsReportReq): BaseResponse<Any>

    // todayEvent加载
    @POST("/api/news/v2/historyTodayNews")
    suspend fun historyTodayNews(@Body req: HashMap<String, Int>): BaseResponse<HistoryTodayNewsResponse>

    // 兑换记录查询
    @POST("/api/points/exchange/records/query")
    suspend fun exchangeRecordsQuery(@Body req: HashMap<String, Any>): BaseResponse<ExchangeRecordsResp>

    // 用户可以获取的金币
    @POST("/api/points/user/get")
    suspend fun userPointsGet(): BaseResponse<UserPointsResp>

    //金币相关：获取任务列表
    @POST("/api/points/task/list/get")
    suspend fun fetchTaskList(): BaseResponse<TaskListResp>

    //金币相关：任务上报
    @POST("/api/points/task/complete")
    suspend fun taskComplete(@Body req: HashMap<String, Any>): BaseResponse<TaskCompleteResp>

    // 金币记录查询
    @POST("/api/points/user/records/query")
    fun bonusPoints(@Body req: HashMap<String, Any>): Flow<BaseResponse<PageResponse<BonusPoint>>>

    /**
     * String map body with a Void reply on /api/interact/report.
     */
    @POST("/api/interact/report")
    suspend fun interactReport(@Body req: HashMap<String, String>): BaseResponse<Void>

    // 金币商城查询
    @POST("/api/points/mall/goods/query")
    suspend fun mallGoodsQuery(): BaseResponse<MallGoodsResp>

    // 金币兑换商品
    @POST("/api/points/mall/goods/exchange")
    suspend fun mallGoodsExchange(@Body req: HashMap<String, Any>): BaseResponse<ExchangeGoodsResp>

    // 头条权益商品查询
    @POST("api/pay/queryPayGoods")
    suspend fun payGoodsQuery(): BaseResponse<ProductItemList>

    // 补偿接口
    @POST("/api/pay/recoveryOrder")
    suspend fun orderValidate(@Body req: HashMap<String, Any>): BaseResponse<Void>

    // 验单接口
    @POST("/api/pay/verifyOrder")
    suspend fun orderValidate2(@Body req: HashMap<String, Any>): BaseResponse<Void>

    // 举报用户
    @POST("/api/user/report")
    suspend fun reportUser(@Body req: HashMap<String, Any>): BaseResponse<Void>

    // 特别新闻
    @POST("/api/news/v4/getSpecialNews")
    fun specialNewsList(@Body map: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    // 事件新闻列表
    @POST("/api/news/v4/forEventNews")
    fun eventNewsList(@Body map: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /** Topic feed of the discover page: token, tag, news_flag and a deep link's special_id. */
    @POST("/api/news/v4/topicNews")
    fun getNewsList(@Body map: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News>>>

    // 弹窗推荐
    @POST("/api/news/v4/popupRecommend")
    suspend fun popupRecommendV4(@Body map: HashMap<String, Any>): BaseResponse<PageResponse<News>>

    // 弹窗推荐
    @POST("/api/news/v2/popupRecommend")
    fun popupRecommendV2(@Body map: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    // 搜索ugc内容
    @POST("/api/ugc/searchContent")
    fun queryUgcContent(@Body req: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    // 时间线新闻
    @POST("/api/news/v3/timeline")
    fun aiSummaryNews(@Body req: HashMap<String, Any>): Flow<BaseResponse<PageResponse<TimeLineNews>>>

    //kr 卡片新闻
    @POST("/api/customization/kr/cardNews")
    suspend fun krCardNews(@Body req: HashMap<String, Any>): BaseResponse<PageResponse<News>>

    //jp 地震新闻
    @POST("/api/customization/jp/earthquakeNews")
    suspend fun katEarthquakeNewsList(@Body req: HashMap<String, Any>): BaseResponse<PageResponse<News>>

    // 词语游戏开始
    @POST("/api/word/start")
    fun wordGuessGuess(): Flow<BaseResponse<Any>>

    // 词语消除词库
    @POST("/api/word/question/get")
    fun wordGuessQuestionGet(@Body req: HashMap<String, Any>): Flow<BaseResponse<GuessWordInfo>>

    // 词语消除阅读新闻
    @POST("/api/word/article/get")
    suspend fun getNewsInfo(@Body req: HashMap<String, Any>): BaseResponse<NewsInfoRsp>

    //词语消除上报结果
    @POST("/api/word/stat/update")
    fun wordGuessStatUpdate(@Body req: GuessWordStats): Flow<BaseResponse<Any>>

    //词语消除同步统计
    @POST("/api/word/stat/sync")
    fun wordGuessStatSync(): Flow<BaseResponse<GuessWordStatsInfo>>

    // deepLink
    @POST("/api/news/v2/deepLinkNews")
    suspend fun deepLinkNews(@Body req: HashMap<String, Any>): Response<BaseResponse<NewsInfoRsp>>

    // id查询 地震详情
    @POST("/api/localization/jp/earthquakeDetail")
    suspend fun earthquakeDetail(@Body req: HashMap<String, Any>): BaseResponse<EarthquakeInfo>

    /**
     * Detail counterpart of the missing-children list; it parses ChildInfo where the list pages
     * ChildInfoDetail.
     */
    @POST("/api/localization/us/missingChildrenDetail")
    suspend fun queryMissingChildrenDetail(@Body req: HashMap<String, Any>): BaseResponse<ChildInfo>

    /**
     * Same endpoint as getUserInfo, returned as Flow for callers outside coroutines.
     */
    @POST("/api/user/info")
    fun requestUserInfo(@Body params: HashMap<String, Any>): Flow<BaseResponse<UserInfoRsp>>

    /**
     * Parses DailyTrendingNewsResp rather than a PageResponse, so this feed has its own reply
     * shape.
     */
    @POST("/api/news/v4/realtimeNewsV2")
    suspend fun getRealtimeNews(@Body req: HashMap<String, Any>): BaseResponse<DailyTrendingNewsResp>

    /**
     * Same RelateRsp reply as getRelatedNews, read from the v3 relatedArticles path.
     */
    @POST("/api/news/v3/relatedArticles")
    fun getRelatedArticles(@Body params: HashMap<String, Any>): Flow<BaseResponse<RelateRsp>>

    /**
     * Typed PushReq body; the reply is a News page from the resident-push path.
     */
    @POST("/api/news/push/local/forResidentPush")
    suspend fun getResidentPushNews(@Body req: PushReq): BaseResponse<PageResponse<News>>

    /**
     * Weather-related News page; the request keys go in the untyped map.
     */
    @POST("/api/news/v4/forWeather")
    fun getWeatherNews(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * Takes no body, unlike getHotNewsDetail, which sends a map to /api/news/v2/hotEventDetail.
     */
    @POST("/api/news/v2/getHotEvent")
    suspend fun getZalneLix(): BaseResponse<ZalneLixInfo>

    /**
     * No-body call paging NewsMediaV2, the same type as the media search and listing calls.
     */
    @POST("/api/media/topRecommendMedia")
    suspend fun getTopRecommendMedia(): BaseResponse<PageResponse<NewsMediaV2>>

    /**
     * No-body suspend call returning a News page.
     */
    @POST("/api/news/v4/editRecommend")
    suspend fun getEditRecommend(): BaseResponse<PageResponse<News>>

    /**
     * Map-bodied suspend feed returning a News page.
     */
    @POST("/api/news/v4/localTop")
    suspend fun getLocalTopNews(@Body req: HashMap<String, Any>): BaseResponse<PageResponse<News>>

    /**
     * News page for media pushes; request keys go in the map.
     */
    @POST("/api/news/v3/forMediaPush")
    suspend fun getMediaPushNews(@Body params: HashMap<String, Any>): BaseResponse<PageResponse<News>>

    /**
     * String map body with a Void reply.
     */
    @POST("/api/news/reportUntruth")
    suspend fun reportUntruth(@Body params: HashMap<String, String>): BaseResponse<Void>

    /**
     * The only reply wrapped in UserReactionListResponse; its items are UserContent like the
     * comment and like lists.
     */
    @POST("/api/interact/userReactionList")
    suspend fun userReactionList(@Body params: HashMap<String, Any>): BaseResponse<UserReactionListResponse<UserContent>>

    /**
     * String map body with a Void reply on the election content delete path.
     */
    @POST("/api/election/delContent")
    suspend fun deleteElectionContent(@Body params: HashMap<String, String>): BaseResponse<Void>

    /**
     * Parses PureDetailsRsp from the v3 pureDetails path.
     */
    @POST("/api/news/v3/pureDetails")
    suspend fun getPureDetails(@Body params: HashMap<String, Any>): BaseResponse<PureDetailsRsp>

    /**
     * Shares FullNewsReq with getFullNews but reads VideoInfoRsp from the short-video detail path.
     */
    @POST("/api/video/short/detail")
    fun getShortVideoDetail(@Body req: FullNewsReq): Flow<BaseResponse<VideoInfoRsp>>

    /**
     * Returns FavorNewsResp, the same type collectNews and unCollectNews use.
     */
    @POST("/api/interact/newsLike")
    suspend fun newsLike(@Body params: HashMap<String, Any>): BaseResponse<FavorNewsResp>

    /**
     * v3 related-news path returning a News page, unlike getRelatedNews and getRelatedArticles,
     * which return RelateRsp.
     */
    @POST("/api/news/v3/relatedNews")
    fun getRelatedNewsList(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * Pages News, while getNewsTextDetail returns a single ListenNewsRsp.
     */
    @POST("/api/news/v2/getListenNews")
    fun getListenNews(@Body req: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>>

    /**
     * wantedWarrantList and missingPersonList both page PersonInfoDetail from US localization
     * paths.
     */
    @POST("/api/localization/us/wantedWarrantList")
    suspend fun wantedWarrantList(@Body params: HashMap<String, Any>): BaseResponse<PageResponse<PersonInfoDetail>>

    /**
     * Same reply shape as wantedWarrantList.
     */
    @POST("/api/localization/us/missingPersonList")
    suspend fun missingPersonList(@Body params: HashMap<String, Any>): BaseResponse<PageResponse<PersonInfoDetail>>

    /**
     * Map-bodied suspend call returning a News page for the open-screen path.
     */
    @POST("/api/news/v4/forOpenScreen")
    suspend fun getOpenScreenNews(@Body params: HashMap<String, Any>): BaseResponse<PageResponse<News>>

    /**
     * Suspend call parsing MediaInfoRsp from /api/media/info.
     */
    @POST("/api/media/info")
    suspend fun getMediaInfo(@Body params: HashMap<String, Any>): BaseResponse<MediaInfoRsp>
}
