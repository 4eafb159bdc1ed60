/*
 * Keeps each user's daily task counters as JSON and decides whether a given task counts as done.
 * loadState reads the default MMKV under a key made from a fixed prefix plus the current user id,
 * and saveState writes through KvStore under that same key. A saved state older than today is
 * replaced by a fresh one, so counters restart each day. getTaskCount and recordProgress read and
 * increment through loadState. isTaskDone mixes those counters with live permission, settings and
 * other stored checks.
 */
package app.bonus

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.chat.UserCenter
import app.util5.DateUtils
import app.util5.KvStore
import app.util5.NotificationPermissionHelper
import com.telrenia.analysis.DateSyncInterceptor
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.rsp.game.GuessWordStatusEnum
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.network.rsp.points.TaskItem
import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import com.tencent.mmkv.MMKV
import java.util.Calendar

/** * 每日任务本地管理： * - 维护每日计数 * - 计算任务是否可领取 */
object DailyTaskManager
{
	
	// Returns today's state. If nothing is stored, parsing throws, or the saved time falls on
	// another day than the corrected clock, a new state stamped with now is created and saved at
	// once.
	fun loadState(): DailyTaskLocalState
	{
		val uid = UserCenter.getCurrentUser()?.id
		// With no current user, uid is null and Kotlin string concatenation appends the text null,
		// so all logged-out use shares one key.
		val key = KEY_DAILY_TASK_STATE + uid
		val saved = try
		{
			val raw = try
			{
				MMKV.defaultMMKV().decodeString(key).orEmpty()
			} catch (e: Exception)
			{
				e.toString()
				""
			}
			app.util.GsonProvider.getGson()
				.fromJson(raw, DailyTaskLocalState::class.java)
		} catch (e: Exception)
		{
			e.toString()
			null
		}
		val now = DateSyncInterceptor.getCorrectedTime()
		// State saved at 23:50 and read at 00:05 the next day is not the same day, so its counts
		// are dropped.
		if (saved == null || !DateUtils.isSameDay(now, saved.time))
		{
			if (saved != null)
			{
				DateUtils.logDateTime(saved.time)
				DateUtils.logDateTime(now)
			}
			return DailyTaskLocalState(time = now).also {
				saveState(it)
				it.toString()
			}
		}
		return saved
	}
	
	fun getTaskCount(taskId: TaskId): Int
	{
		val currentState = loadState()
		return currentState.taskCounts[taskId.value] ?: 0
	}
	
	// Returns false without saving when roundConfig is missing, all rounds are complete, or
	// today's count already reached roundConfig.count. Example: count 3 and current 2 becomes 3
	// and returns true, and the next call returns false.
	fun recordProgress(taskId: TaskId, task: TaskItem): Boolean
	{
		var accepted = false
		
		
		val currentState = loadState()
		val roundConfig = task.roundConfig ?: return false
		if (roundConfig.completeCount >= roundConfig.round)
		{
			taskId.taskDescription()
			return false
		}
		val current = currentState.taskCounts[taskId.value] ?: 0
		if (current >= roundConfig.count)
		{
			taskId.taskDescription()
			roundConfig.count
			return false
		}
		currentState.taskCounts[taskId.value] = current + 1
		accepted = true
		saveState(currentState)
		taskId.taskDescription()
		roundConfig.count
		return accepted
	}
	
	fun isTaskDone(context: Context, task: TaskItem): Boolean
	{
		when (task.taskId)
		{
			TaskId.LOGIN ->
			{
				val authModel = try
				{
					val raw = try
					{
						MMKV.defaultMMKV().decodeString("third_auth_key").orEmpty()
					} catch (e: Exception)
					{
						e.toString()
						""
					}
					app.util.GsonProvider.getGson()
						.fromJson(raw, ThirdAuthModel::class.java)
				} catch (e: Exception)
				{
					e.toString()
					null
				}
				return null !== authModel
			}
			// These branches reflect current device or account state and ignore the daily
			// counters.
			TaskId.ENABLE_NOTIFICATION -> return NotificationPermissionHelper.areNotificationsEnabled2(
				context)
			TaskId.ENABLE_LOCATION -> return ContextCompat.checkSelfPermission(
				context, Manifest.permission.ACCESS_COARSE_LOCATION
			) == PackageManager.PERMISSION_GRANTED
			TaskId.WIDGET -> return MelteVanHelper.isWidgetAdded()
			TaskId.OVER_FLOAT_WINDOW ->
			{
				return Settings.canDrawOverlays(NewsApplication.getInstance())
			}
			TaskId.POST, TaskId.WATCH_AD, TaskId.SHARE, TaskId.COMMENT ->
			{
				// A missing roundConfig means a single action today is enough.
				return getTaskCount(task.taskId) >= (task.roundConfig?.count ?: 1)
			}
			TaskId.INVITE ->
			{
				// Integer division gives whole minutes: 179999 ms counts as 2 minutes.
				return loadState().inviteOnlineMs / 60000 >= (task.roundConfig?.count
					?: 1)
			}
			TaskId.GUESS_WORD ->
			{
				val data = GuessWordActivity.GuessWordStorage.loadArchive()
				if (data.playStatus == GuessWordStatusEnum.CORRECT)
				{
					// MONTH is zero-based, hence the +1. Month index 2 with day 5 gives year*10000
					// + 305.
					val curDate = Calendar.getInstance().also {
						it.timeInMillis = DateSyncInterceptor.getCorrectedTime()
					}.run {
						get(Calendar.YEAR) * 10000 + (get(Calendar.MONTH) + 1) * 100 + get(
							Calendar.DAY_OF_MONTH
						)
					}
					if (data.date == curDate)
					{
						return true
					}
				}
			}
			else ->
			{
				return false
			}
		}
		// Reached only by GUESS_WORD when the archive is not correct or not from today.
		return false
	}
	
	
	private const val KEY_DAILY_TASK_STATE = "key_daily_task_local_state_"
	fun saveState(state: DailyTaskLocalState)
	{
		val uid = UserCenter.getCurrentUser()?.id
		KvStore.putObject(state, KEY_DAILY_TASK_STATE + uid)
	}
}
