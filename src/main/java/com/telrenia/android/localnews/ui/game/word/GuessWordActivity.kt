/*
 * Runs a five-letter word guessing game on a six-row grid with an on-screen keyboard, plus a top
 * bar with back, settings, help and stats actions. The typing cursor, typed letters and submitted
 * words live in fields that the keyboard handlers and checkWord update. checkWord checks a full
 * row against the dictionary, then against the hard mode hints, then rates it against the answer
 * and flips the row's cells to show the rating. Progress goes into a per-user archive in MMKV
 * through GuessWordStorage, either during play or when finishGame records the result. Closing the
 * screen plays a pop-out animation of grid and keyboard before the activity really finishes.
 */
package com.telrenia.android.localnews.ui.game.word

import app.chat.UserCenter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import app.loadmore.BaseActivity
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.game.GuessWord
import com.telrenia.android.localnews.network.rsp.game.GuessWordArchive
import com.telrenia.android.localnews.network.rsp.game.GuessWordStatusEnum
import com.tencent.mmkv.MMKV
import ui.binding.GameBoardBinding
import ui.binding.ItemIconPairBinding
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location.LocationUtils
import app.util.GsonProvider
import app.util5.AppScopes
import app.util5.KvStore
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener as clickTrigger
import app.util5.showToast
import app.util5.showToastRes
import app.game.word.DictWordInitializer
import app.game.word.GuessWordBackspaceHandler
import app.game.word.GuessWordKeyHandler
import app.game.word.GuessWordActionHandler
import app.game.word.KeyState
import app.callbacks.ActionDispatcher2
import app.dao.ClickDispatchLambda
import app.dao.UiEventHandler

class GuessWordActivity : BaseActivity<GameBoardBinding>() {

    companion object {
        var checkingWord = false

        /** Stores the final result of the game and reports it to the view model */
        fun finishGame(activity: GuessWordActivity, won: Boolean) {
            // With no archive loaded nothing is saved, but the result still goes to the view
            // model. The archive gets the same fields as persistProgress plus a final CORRECT or
            // FAILED status.
            activity.archive?.let { archive ->
                archive.currentRow = activity.currentRow
                archive.currentColumn = activity.currentColumn
                archive.currentWords = activity.currentWords
                archive.guessedWords = activity.guessedWords
                archive.isHardMode = activity.hardMode
                archive.playStatus = if (won) GuessWordStatusEnum.CORRECT else GuessWordStatusEnum.FAILED
                GuessWordStorage.saveArchive(archive)
            }
            activity.viewModel.won(won)
        }

        /** Shakes the cells of the current row one after another */
        fun animateCurrentRow(activity: GuessWordActivity) {
            // The row is read once, so the range check and the cell lookups below all use the row
            // as it was at call time.
            val row = activity.currentRow
            // Every cell's last end action calls this, so the keyboard is re-enabled once per
            // shaken cell. For a row outside the grid it runs a single time with false.
            val onShakeEnd: (Boolean) -> Unit = {
                activity.binding.keyboard.setKeyboardEnabled(true)
            }
            val gridView = activity.binding.gridLetters
            // Only rows 0 to 5 are shaken. Cells for which getKey returns null are dropped, so the
            // index i counts the cells found, not the columns.
            if (row in 0 until 6) {
                (0 until 5)
                    .mapNotNull { column ->
                        gridView.getKey(row, column)
                    }
                    .forEachIndexed { i, cell ->
                        cell.postDelayed({
                            cell.animate()
                                .translationX(10f)
                                .setDuration(50L)
                                .withEndAction {
                                    cell.animate()
                                        .translationX(0f)
                                        .setDuration(50L)
                                        .withEndAction { onShakeEnd(true) }
                                        .start()
                                }
                                .start()
                        }, i * 50L)
                    }
            } else {
                onShakeEnd(false)
            }
        }

        /**
         * Fades the view out and shrinks it to half size over 200 ms after delay. end runs once
         * for each view, so callers that pop several letters count the calls.
         */
        fun popOutLetter(view: TextView, delay: Long, end: () -> Unit) {
            view.animate()
                .alpha(0f)
                .scaleX(0.5f)
                .scaleY(0.5f)
                .setStartDelay(delay)
                .setDuration(200L)
                .setInterpolator(AccelerateInterpolator(1.5f))
                .withEndAction { end() }
                .start()
        }

        /**
         * The start values are set before animating so the letter grows from a tenth of its size.
         * The overshoot makes it briefly exceed full size before settling.
         */
        fun popInLetter(view: TextView, delay: Long) {
            view.alpha = 0f
            view.scaleX = 0.1f
            view.scaleY = 0.1f

            view.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setStartDelay(delay)
                .setDuration(300L)
                .setInterpolator(OvershootInterpolator(1.5f))
                .start()
        }
    }

    val viewModel by viewModels<GuessWordViewModel>()

    /**
     * Holds the custom top bar built in createContentContainer and is null before that.
     */
    var binding3: ItemIconPairBinding? = null

    /** Hard mode: hints revealed by the previous guess must be reused */
    var hardMode = false

    /** Current typing position in the grid */
    var currentRow = 0
    /**
     * Number of letters typed in currentRow, from 0 to 5. checkWord requires 5, and deleteLetter
     * lowers it.
     */
    var currentColumn = 0

    /** Persisted game archive */
    var archive: GuessWordArchive? = null

    /** Track whether the "tap OK" guide toast should show */
    var showOkTip = false

    var firstLoad = true

    /** Words already submitted this game */
    var guessedWords = arrayListOf<String>()

    /** Letters typed in the current row */
    var currentWords = arrayListOf<String>()

    /**
     * Returns the top bar's root as the content container. The four actions use debounced click
     * listeners.
     */
    override fun createContentContainer(): ViewGroup? {
        binding3 = ItemIconPairBinding.inflate(layoutInflater).apply {
            actionBack.clickTrigger {
                onBackPressedDispatcher.onBackPressed()
            }
            actionSettings.clickTrigger {
                showSettings()
            }
            actionHelp.clickTrigger {
                showHelp()
            }
            actionStats.clickTrigger {
                showStats()
            }
        }
        return binding3?.root
    }

    private fun showSettings() {
        GuessWordSettingsDialog().apply {
            // The dialog receives the current hard mode and row. A fragment result under
            // CommonDialog later updates hardMode in initListeners.
            arguments = Bundle().apply { putBoolean("arg_hard_mode", hardMode); putInt("arg_current_row", currentRow) }
        }.showDialog(supportFragmentManager)
    }
    private fun showHelp() {
        GuessWordRuleDialog().showDialog(supportFragmentManager)
    }
    private fun showStats() { ClickDispatchLambda(this, 15)(null) }
    override fun hasToolbar(): Boolean = false

    override fun createBinding(container: ViewGroup?) : GameBoardBinding {
        return GameBoardBinding.inflate(layoutInflater, container, false)
    }

    override fun initViews() {
        // Defaults to true when the key is missing or MMKV throws, so the tip stays enabled until
        // checkWord clears it.
        showOkTip = try {
            MMKV.defaultMMKV().decodeBool(GuessWordStorage.KEY_TP2_OKTIP, true)
        } catch (e: Exception) {
            e.toString()
            true
        }

        // isFirst stays true if the read fails, so a read error shows the rules dialog again.
        var isFirst = true
        try {
            isFirst = MMKV.defaultMMKV().decodeBool(GuessWordStorage.KEY_TP2_FIRST, true)
        } catch (e: Exception) {
            e.toString()
        }
        if (isFirst) {
            // The flag is written before the dialog is shown, so the rules open on their own only
            // on the first visit. A failed write just means they open again next time.
            try {
                MMKV.defaultMMKV().encode(GuessWordStorage.KEY_TP2_FIRST, false)
            } catch (e: Exception) {
                e.toString()
            }
            UpEventUtils.instance.logEvent("Wordle_Game_Tips_Click", "From", "NewUser")
            GuessWordRuleDialog().showDialog(supportFragmentManager)
        }
        UpEventUtils.instance.logEvent("Wordle_Game_Show")
        try {
            // Dictionary loading runs on an app-wide scope rather than the activity's lifecycle
            // scope, so it goes on after the screen closes. The surrounding try covers only the
            // launch call itself.
            AppScopes.defaultScope.launch {
                DictWordInitializer().initDictWords()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The load and sync start before the observers are attached. LiveData hands its latest
        // value to a newly added observer, so a value set early still arrives.
        viewModel.loadGuessWord()
        viewModel.sync()

        viewModel.guessWord.observe(this) { onGuessWordChanged(it) }
        viewModel.gameState.observe(this) { onStateChanged(it) }
        viewModel.hintShown.observe(this) { onHintChanged(it) }
        viewModel.resultState.observe(this) { ActionDispatcher2(this, 18)(it) }

    }

    private fun onGuessWordChanged(guessWord: GuessWord?) {
        UiEventHandler(this, 18)(guessWord)
    }

    private fun onStateChanged(state: Any?) {
    }

    private fun onHintChanged(show: Any?) {
    }

    override fun initListeners() {
        binding.run {
            keyboard.run {
                // Key clicks and long clicks go to separate handlers that get this activity, which
                // lets them change the cursor fields and call checkWord or deleteLetter.
                setOnKeyClickListener(GuessWordKeyHandler(this@GuessWordActivity, binding))
                setOnKeyLongClickListener(GuessWordBackspaceHandler(this@GuessWordActivity))
            }
        }
        // If the bundle lacks result_arg, hardMode keeps its current value.
        supportFragmentManager.setFragmentResultListener("CommonDialog", this) { _, bundle ->
            hardMode = bundle.getBoolean("result_arg", hardMode)
        }
    }



    /**
     * Rates each letter of [s] against the answer: exact matches first, then letters
     * that occur at another position. All letters stay WRONG unless both words have 5 letters.
     */
    fun evaluateGuess(s: String): ArrayList<KeyState> {
        // Every slot starts as WRONG, so a missing answer or a word that is not five characters
        // returns five WRONG states.
        val result = ArrayList<KeyState>(5)
        for (i1 in 0 until 5) {
            result.add(KeyState.WRONG)
        }

        // Only the answer is uppercased; s is compared as given, so its letters must already be
        // uppercase to match.
        val answer: String = (viewModel.guessWord.value?.word?: "").uppercase()
        val answers = answer.toCharArray()
        val words = s.toCharArray()
        if (answers.size == 5 && words.size == 5) {
            for (i in 0 until 5) {
                if (words[i] == answers[i]) {
                    result[i] = KeyState.CORRECT
                    // '#' marks an answer letter that is already used and '*' marks a guess letter
                    // that is already matched, so no letter is counted twice.
                    answers[i] = '#'
                    words[i] = '*'
                }
            }
            for (i in 0 until 5) {
                if (words[i] == '*') continue
                // Each remaining guess letter takes the first unused matching answer letter.
                // Example with answer APPLE and guess PAPER: the P at index 2 is exact; then the P
                // at 0 uses the answer's P at 1, the A at 1 uses A at 0 and the E at 3 uses E at
                // 4, all WRONG_POSITION; R stays WRONG.
                val j = answers.indexOfFirst { it == words[i] }
                if (j != -1) {
                    result[i] = KeyState.WRONG_POSITION
                    answers[j] = '#'
                }
            }
        }
        return result
    }

    /** Submits the current row: checks the word and the hard mode hints, then flips the row */
    fun checkWord() {
        try {
            // Marks the day's game as started and saves a PLAYING status when the GuessWord stored
            // under guessWordKey is missing, unreadable or not started yet. It is launched before
            // the column check, so it runs even when the row is incomplete.
            lifecycleScope.launch {
                val key = viewModel.guessWordKey
                val guessWord = try {
                    var json = ""
                    try {
                        val value = MMKV.defaultMMKV().decodeString(key)
                        if (value != null) {
                            json = value
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // Gson returns null for an empty string, so a missing key gives a null
                    // GuessWord, which counts as not started.
                    GsonProvider.getGson().fromJson(json, GuessWord::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                if (guessWord?.start != true) {
                    viewModel.markDateStarted()
                    archive?.playStatus = GuessWordStatusEnum.PLAYING
                    persistProgress()
                }
            }
            // An incomplete row gets a toast and returns, leaving the grid and cursor unchanged.
            if (currentColumn != 5) {
                showToastRes(R.string.Wordle_Complete_Word)
                return
            }

            // The word is read from the grid's current row. currentWords is cleared right after,
            // while the letters stay in the grid.
            val word = binding.gridLetters.getRowLetters(currentRow)
            currentWords.clear()
            // The one-time OK tip flag and the dictionary lookup run on the IO dispatcher; all
            // checks and view changes then switch back to Main.
            lifecycleScope.launch(Dispatchers.IO) {
                if (showOkTip) {
                    showOkTip = false
                    try {
                        MMKV.defaultMMKV().encode(GuessWordStorage.KEY_TP2_OKTIP, false)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
                val exists = viewModel.hasDictWord(word)
                withContext(Dispatchers.Main) {
                    if (!exists) {
                        showToastRes(R.string.Wordle_Invalid_Word)
                        animateCurrentRow(this@GuessWordActivity)
                        return@withContext
                    }
                    // Hard mode rates the previous row against the answer again. Each green letter
                    // must stay in its column, and each yellow letter must appear somewhere in the
                    // new word.
                    if (hardMode && currentRow > 0) {
                        val lastGuess = binding.gridLetters.getRowLetters(currentRow - 1)
                        val states = evaluateGuess(lastGuess)
                        states.toString()
                        states.forEachIndexed { i, state ->
                            if (state == KeyState.CORRECT && word[i] != lastGuess[i]) {
                                showToast(
                                    getString(
                                        R.string.Wordle_green_toast,
                                        (i + 1).toString(),
                                        lastGuess[i]
                                    )
                                )
                                animateCurrentRow(this@GuessWordActivity)
                                return@withContext
                            }
                        }

                        // Yellow letters are collected into a set, so a letter that was yellow
                        // twice only needs to appear once.
                        val mustReuse = buildString {
                            lastGuess.forEachIndexed { i, c ->
                                if (states[i] == KeyState.WRONG_POSITION) append(c)
                            }
                        }.toSet()
                        // Example: if R and E were yellow in CRANE, the new word TIGER contains
                        // both, so missing is empty and the guess goes on.
                        val missing = mustReuse.filterNot { it in word }
                        if (missing.isNotEmpty()) {
                            showToast(getString(R.string.Wordle_yellow_toast, missing.joinToString()))
                            animateCurrentRow(this@GuessWordActivity)
                            return@withContext
                        }
                    }

                    // Only guesses that passed every check get here. The word is recorded and the
                    // keyboard is disabled while the row flips.
                    val result = evaluateGuess(word)
                    guessedWords.add(word)
                    binding.keyboard.setKeyboardEnabled(false)

                    val row = currentRow
                    // Colours the keyboard, then wins, loses or moves on to the next row.
                    val onFlipEnd: (Boolean) -> Unit = GuessWordActionHandler(this@GuessWordActivity, word, result, 0)
                    val gridView = binding.gridLetters
                    // onFlipEnd gets false without any animation when the row is outside the grid
                    // or the rating does not have five entries.
                    if (row in 0 until 6) {
                        if (result.size != 5) {
                            onFlipEnd(false)
                        } else {
                            // Reset the cells before the flip starts
                            for (column in 0 until 5) {
                                val cell = gridView.getKey(row, column)
                                if (cell != null) {
                                    cell.scaleX = 1f
                                    cell.scaleY = 1f
                                    cell.alpha = 1f
                                    cell.translationX = 0f
                                    cell.translationY = 0f
                                    cell.rotationY = 0f
                                }
                            }
                            // Counts finished cells; onFlipEnd(true) runs when the fifth cell
                            // ends.
                            var flipped = 0
                            for (column in 0 until 5) {
                                val cell = gridView.getKey(row, column)!!
                                // A larger camera distance keeps the 3D rotation around the Y axis
                                // from looking distorted.
                                cell.cameraDistance = 2000f
                                // Cell k starts at k × 200 ms. It turns to 90° in 150 ms, takes
                                // its new state while edge-on so the colour change is hidden, then
                                // turns from -90° back to 0° in 150 ms. The last cell starts at
                                // 800 ms and ends at 1100 ms.
                                cell.postDelayed({
                                    cell.animate()
                                        .rotationY(90f)
                                        .setDuration(150L)
                                        .withEndAction {
                                            cell.state = result[column]
                                            cell.rotationY = -90f
                                            cell.animate()
                                                .rotationY(0f)
                                                .setDuration(150L)
                                                .withEndAction {
                                                    flipped++
                                                    if (flipped == 5) onFlipEnd(true)
                                                }
                                                .start()
                                        }
                                        .start()
                                }, column * 200L)
                            }
                        }
                    } else {
                        onFlipEnd(false)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /** Remove the last typed letter */
    fun deleteLetter() {
        try {
            // At column 0 nothing happens, so backspace never reaches into an earlier row.
            // currentWords is trimmed only when it has letters, so the column and grid still move
            // back if the list is already empty.
            if (currentColumn > 0) {
                if (currentWords.isNotEmpty()) currentWords.removeAt(currentWords.size - 1)
                currentColumn--
                binding.gridLetters.setLetter(currentRow, currentColumn, "")
            }
        } catch (e: Throwable) {
            e.message
        }
    }

    /**
     * Copies the cursor, the word lists and hard mode into the archive and saves it for the
     * current user. It does nothing before an archive is set.
     */
    fun persistProgress() {
        archive?.let {
            it.currentRow = currentRow
            it.currentColumn = currentColumn
            it.currentWords = currentWords
            it.guessedWords = guessedWords
            it.isHardMode = hardMode
            GuessWordStorage.saveArchive(it)
        }
    }

    /** Finishes at once, without the pop-out animation of [finish] */
    fun finishAfterAnimation() = super.finish()

    /** Pops out the grid rows from the middle outwards and the keyboard keys, then finishes */
    override fun finish() {
        // Runs only after both the grid and the keyboard report that their animations are done;
        // ensureMainActivity is called before the real finish.
        val onAnimationEnd: () -> Unit = {
            ensureMainActivity()
            super.finish()
        }
        var gridFinished = false
        var keyboardFinished = false
        val onGridEnd = {
            gridFinished = true
            if (keyboardFinished) onAnimationEnd()
        }
        val finishHandler = Handler(Looper.getMainLooper())
        // The grid has six rows of five letters and popOutRow calls end once per letter, so 30
        // calls mean every letter is gone.
        var poppedLetters = 0
        finishHandler.postDelayed({
            popOutRow(3) { if (++poppedLetters == 30) onGridEnd() }
        }, 100L)
        // Timing: row 3 starts at 100 ms, rows 2 and 4 at 250 ms, rows 1 and 5 at 400 ms, and row
        // 0 at 550 ms.
        for (i in 1..3) {
            val row = 3 - i
            finishHandler.postDelayed({
                popOutRow(row) { if (++poppedLetters == 30) onGridEnd() }
            }, i * 150 + 100L)
        }
        for (i in 1 until 3) {
            val row = 3 + i
            if (row < 6) {
                finishHandler.postDelayed({
                    popOutRow(row) { if (++poppedLetters == 30) onGridEnd() }
                }, i * 150 + 100L)
            }
        }

        val onKeyboardEnd = {
            keyboardFinished = true
            if (gridFinished) onAnimationEnd()
        }
        // Keys are gathered from each LinearLayout child of the keyboard; other children are
        // ignored.
        val keyView = arrayListOf<View>()
        for (child in binding.keyboard.children) {
            val el = child as? LinearLayout
            if (null != el) {
                for (v1 in el.children) {
                    keyView.add(v1)
                }
            }
        }
        // Key i starts 20 ms after key i-1. The end callback of the last key to finish sets
        // keyboardFinished.
        var poppedKeys = 0
        val keyCount = keyView.size
        keyView.forEachIndexed { i, v ->
            Handler(Looper.getMainLooper()).postDelayed({
                v.animate()
                    .alpha(0f)
                    .scaleX(0.5f)
                    .scaleY(0.5f)
                    .setDuration(200L)
                    .withEndAction {
                        if (++poppedKeys == keyCount) onKeyboardEnd()
                    }
                    .start()
            }, 20 * i.toLong())
        }
    }

    /** Pops in the letters of a row from the middle outwards */
    fun popInRow(row: Int) {
        // Children are read by the index row × 5 + i, so the grid's children must be ordered row
        // by row with five per row. Children that are not TextViews are skipped.
        val animViews = mutableListOf<TextView>()
        for (i in 0 until 5) {
            val textView = binding
                .gridLetters
                .getChildAt(row * 5 + i) as? TextView
            textView?.let { animViews.add(it) }
        }
        val size = animViews.size
        val middle = size / 2

        // With five letters, middle is 2: index 2 starts at 0 ms, 1 and 3 at 50 ms, 0 and 4 at 100
        // ms. The even branch covers rows where fewer TextViews were found, starting both middle
        // letters together.
        if (size % 2 == 1) {
            popInLetter(animViews[middle], 0L)
            for (i in 1..middle) {
                val leftIndex = middle - i
                val rightIndex = middle + i
                val index = i * 50L
                popInLetter(animViews[leftIndex], index)
                if (rightIndex < size) popInLetter(animViews[rightIndex], index)
            }
        } else {
            val leftMiddle = middle - 1
            popInLetter(animViews[leftMiddle], 0L)
            popInLetter(animViews[middle], 0L)
            for (i in 1..leftMiddle) {
                val leftIndex = middle - 1 - i
                val rightIndex = middle + i
                val index = i * 50L
                if (leftIndex >= 0) popInLetter(animViews[leftIndex], index)
                if (rightIndex < size) popInLetter(animViews[rightIndex], index)
            }
        }
    }

    /** Pops out the letters of a row from both ends towards the middle */
    fun popOutRow(row: Int, end: () -> Unit) {
        val animViews = mutableListOf<TextView>()
        for (i in 0 until 5) {
            val textView = binding
                .gridLetters
                .getChildAt(row * 5 + i) as? TextView
            textView?.let { animViews.add(it) }
        }
        val size = animViews.size
        val middle = size / 2

        // With five letters, 0 and 4 start at 0 ms, 1 and 3 at 50 ms and 2 at 100 ms. end is
        // called once per letter, which the count of 30 in finish depends on.
        if (size % 2 == 1) {
            for (i in 0 until middle) {
                val index = i * 50L
                popOutLetter(animViews[i], index, end)
                popOutLetter(animViews[size - 1 - i], index, end)
            }
            popOutLetter(animViews[middle], middle * 50L, end)
        } else {
            for (i in 0 until middle) {
                val index = i * 50L
                popOutLetter(animViews[i], index, end)
                popOutLetter(animViews[size - 1 - i], index, end)
            }
        }
    }


    /**
     * Clears any view animation on the grid and keyboard before the base teardown runs.
     */
    override fun onDestroy() {
        binding.run {
            gridLetters.clearAnimation()
            keyboard.clearAnimation()
        }
        super.onDestroy()
    }

    /**
     * Holds the MMKV keys for the game and the per-user archive load and save.
     */
    object GuessWordStorage {
        private const val KEY_TP2_ARCHIVE = "mmkv_key_guess_word_archive_"
        const val KEY_TP2_OKTIP = "key_wordle_ok_tip"
        const val KEY_TP2_FIRST = "key_first_into_wordle"
        private const val KEY_WORD_REDDOT = "mmkv_key_word_red_badge"

        /**
         * Returns true if the badge flag is set, and also whenever the current language entry is
         * not English, whatever the flag says.
         */
        fun hasRedBadge(): Boolean {
            val hasMarked = try {
                MMKV.defaultMMKV().decodeBool(KEY_WORD_REDDOT, false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            return hasMarked || LocationUtils.getCurrentLanguageEntry().androidLocal != Locale.ENGLISH.language
        }

        fun loadArchive(): GuessWordArchive {
            val user = UserCenter.getCurrentUser()

            // The key ends with the user id, or the text null when there is no current user, so
            // each account keeps its own archive.
            val key = "${KEY_TP2_ARCHIVE}${user?.id?.toString()?: "null"}"
            return try {
                var json = ""
                try {
                    val value = MMKV.defaultMMKV().decodeString(key)
                    if (value != null) {
                        json = value
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                GsonProvider.getGson().fromJson(json, GuessWordArchive::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            } ?: GuessWordArchive()
        }
        fun saveArchive(archive: GuessWordArchive) {
            val user = UserCenter.getCurrentUser()
            // A null user also turns into the text null inside the template, so this key matches
            // the one loadArchive builds.
            KvStore.putObject(archive, "${KEY_TP2_ARCHIVE}${user?.id}")
        }
    }
}
