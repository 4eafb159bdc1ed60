/*
 * Creating an instance records one valid news read. A coroutine increments and saves the daily
 * read count under a shared lock, then posts a local count update for the read task. If the new
 * count exactly completes a stage that is not yet completed, it shows a reward toast on the main
 * thread.
 */
package com.telrenia.android.localnews.core.eventbus

import app.redemption.ui.BonusPointAdapter
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.rsp.points.StageConfig
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.ui.home.bonus.BonusViewModel
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.bonus.DailyTaskManager
import app.util5.AppScopes
import app.util5.showRewardTaskToast

class ReadNewsValidReadEvent {
 companion object {
  /**
   * Lives in the companion so all instances share one lock, which serializes the load, increment
   * and save steps across concurrent reads.
   */
  private val readCountMutex = Mutex()
 }

 init {
  AppScopes.defaultScope.launch {
   var newCount: Int
   readCountMutex.withLock {
    DailyTaskManager.loadState().let {
     it.readCount = it.readCount + 1
     DailyTaskManager.saveState(it)
     newCount = it.readCount
    }
   }

   // Posted only after the incremented count has been saved.
   TaskLocalCountUpdatedEvent(TaskId.READ).let { event ->
    SharedViewModels.createViewModel()?.postEvent(
     false,
     TaskLocalCountUpdatedEvent::class.java.name,
     event
    )
   }

   BonusViewModel.getTaskList()?.let { resp ->
    resp.taskList?.find {
     it.taskId == TaskId.READ
    }?.stageConfig?.let { taskList ->
     var sum = 0
     // Reward the stage whose cumulative count is reached exactly by this read
     for (item: StageConfig in taskList) {
      sum += item.count
      // Example: stage counts 3 and 5 give cumulative sums 3 and 8, so the eighth read matches the
      // second stage. Stages already marked completed are skipped, and the loop stops at the first
      // match.
      if (newCount == sum && item.completed == 0) {
       withContext(Dispatchers.Main) {
        showRewardTaskToast(
         item.points,
         TaskId.READ,
         BonusPointAdapter.TaskTextResolver.getTaskText(
          TaskId.READ,
          item.count,
          NewsApplication.getAppContext()
         )
        )
       }
       break
      }
     }
    }
   }
  }
 }
}
