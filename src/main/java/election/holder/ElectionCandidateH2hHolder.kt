/*
 * Binds a card that shows the first isDemocrat candidate and the first isRePublic candidate side
 * by side, each with name, avatar, follow button, vote count, progress bar and public-vote line.
 * The constructor attaches the click listeners, logs a show event whose source depends on the
 * boolean flag, and subscribes to CandidateFollowUpdateEvent through the shared view model.
 * bindCandidates copies the list into candidates and fills both sides. launchFollowUpdate sends a
 * follow or unfollow request off the main thread; in the result callback it flips the follow flag,
 * saves it to CandidateStore and posts the event that the subscription reacts to.
 */
package election.holder

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ActionDispatcher
import app.callbacks.ActionDispatcher2
import app.callbacks.CallbackDispatcher4
import app.callbacks.DispatchFunction
import app.callbacks.ViewCallbackHandler
import app.chat.ClientHolder as ApiClient
import app.dao.ClickHandler
import app.dao.UiEventHandler
import app.loadmore.ClickEventType
import app.network.createRequestFlow
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener
import app.viewmodel.SharedViewModels
import app.widget2.RoundedIconDrawable
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import com.telrenia.android.localnews.ui.R as UiR
import ui.binding.ItemElectionCandidateH2hBinding
import com.telrenia.android.localnews.ui.election.ElectionViewModel.CandidateStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ElectionCandidateH2hHolder(
    val binding: ItemElectionCandidateH2hBinding,
    private val onClickLister: (View, Any, ClickEventType) -> Unit,
    boolean: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the elements of the list last given to bindCandidates; it is cleared and refilled on
     * each bind, so after a rebind it never mixes candidates from two cards.
     */
    val candidates = arrayListOf<ElectionCandidateH2h>()

    init {
        // Both the subscription and launchFollowUpdate need a FragmentActivity as owner or scope;
        // with any other context, including a ContextWrapper around an activity, no follow events
        // are observed.
        if (binding.root.context is FragmentActivity) {
            val activity = binding.root.context as FragmentActivity
            // Keep the follow buttons in sync with follow changes made elsewhere
            SharedViewModels.createViewModel()?.observeEvent(
                activity,
                CandidateFollowUpdateEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { event: CandidateFollowUpdateEvent ->
                // Every follow change, this card's own included, redraws from the stored follow state.
                CallbackDispatcher4(this, 20)(event)
            }
        }

        // Every control gets a debounced listener that hands the clicked view to a handler object
        // built from this holder and a fixed number.
        binding.btnMore.setDebouncedClickListener { UiEventHandler(this, 26)(it) }

        binding.clDemocrat.setDebouncedClickListener { DispatchFunction(this, 22)(it) }
        binding.clRepublic.setDebouncedClickListener { ActionDispatcher2(this, 25)(it) }

        binding.btnDemocratFollow.setDebouncedClickListener { ViewCallbackHandler(this, 22)(it) }

        binding.btnRepublicFollow.setDebouncedClickListener { ActionDispatcher(this, 26)(it) }

        // The flag picks the source logged with the show event: NewsDetail when true, Election
        // when false. Only in the true case does the whole card get a click listener, so otherwise
        // only the inner controls respond.
        if (boolean) {
            UpEventUtils.logEvent(
                "Election_Candidates_Vote_Show",
                "From",
                "NewsDetail"
            )
            binding.root.setDebouncedClickListener { ClickHandler(this, 26)(it) }
        } else {
            UpEventUtils.logEvent(
                "Election_Candidates_Vote_Show",
                "From",
                "Election"
            )
        }
    }

    /**
     * Only the first matching candidate of each side is drawn; extra candidates stay in candidates
     * but are not shown. A side with no match is not touched, so its views keep whatever an
     * earlier bind left in them.
     */
    @SuppressLint("SetTextI18n")
    fun bindCandidates(title: String, candidates: List<ElectionCandidateH2h>) {
        this.candidates.clear()
        this.candidates.addAll(candidates)

        binding.tvTitle.text = title

        val democrat = candidates.firstOrNull { it.isDemocrat() }
        val republic = candidates.firstOrNull { it.isRePublic() }

        democrat?.let {
            binding.tvDemocratName.text = it.name
            // One drawable serves as both placeholder and error image, so a loading, missing or
            // failing headImage all show the same rounded icon.
            val roundedIcon = RoundedIconDrawable(binding.root.context)
            Glide
                .with(binding.avatarDemocrat)
                .load(it.headImage)
                .placeholder(roundedIcon)
                .error(roundedIcon)
                .into(binding.avatarDemocrat)

            updateDemocratFollowButton(it)

            // A null vote object or null votes hides the count rather than printing null.
            // Visibility is set in both branches because a recycled view may still carry the other
            // state.
            val votes = it.vote?.votes
            if (votes == null) {
                binding.tvDemocratVotes.visibility = View.GONE
            } else {
                binding.tvDemocratVotes.visibility = View.VISIBLE
                binding.tvDemocratVotes.text = votes.toString()
            }
            binding.pbDemocrat.progress =
                (it.vote?.votesPercentage ?: "100").toDouble().toInt()

            val publicVotes = it.vote?.publicVotes
            val percentage = it.vote?.publicVotesPercentage
            // Zero public votes are treated like none and hide the line. With 1200 votes and
            // percentage 3.5 the text is 1200 (3.5); with a null or empty percentage it is just
            // 1200.
            if (publicVotes == null || publicVotes == 0L) {
                binding.tvDemocratPublicVotes.visibility = View.GONE
            } else {
                binding.tvDemocratPublicVotes.visibility = View.VISIBLE
                binding.tvDemocratPublicVotes.text = if (percentage.isNullOrEmpty()) {
                    publicVotes.toString()
                } else {
                    "$publicVotes ($percentage)"
                }
            }
        }
        // Same steps as the democrat side, written to the republic name, avatar, follow button,
        // counts and progress bar.
        republic?.let {
            binding.tvRepublicName.text = it.name
            val roundedIcon = RoundedIconDrawable(binding.root.context)
            Glide
                .with(binding.avatarDemocrat)
                .load(it.headImage)
                .placeholder(roundedIcon)
                .error(roundedIcon)
                .into(binding.avatarRepublic)

            updateRepublicFollowButton(it)

            val votes = it.vote?.votes
            if (votes == null) {
                binding.tvRepublicVotes.visibility = View.GONE
            } else {
                binding.tvRepublicVotes.visibility = View.VISIBLE
                binding.tvRepublicVotes.text = votes.toString()
            }

            binding.pbRepublic.progress =
                (it.vote?.votesPercentage ?: "100").toDouble().toInt()

            val publicVotes = it.vote?.publicVotes
            val percentage = it.vote?.publicVotesPercentage
            if (publicVotes == null || publicVotes == 0L) {
                binding.tvRepublicPublicVotes.visibility = View.GONE
            } else {
                binding.tvRepublicPublicVotes.visibility = View.VISIBLE
                binding.tvRepublicPublicVotes.text = if (percentage.isNullOrEmpty()) {
                    publicVotes.toString()
                } else {
                    "$publicVotes ($percentage)"
                }
            }
        }
    }

    /**
     * The request runs in the activity's lifecycleScope on Dispatchers.IO, so it is bound to the
     * activity's lifecycle rather than to this holder. Outside a FragmentActivity the call does
     * nothing. isFollow() equal to 1 sends an unfollow; any other value sends a follow. Both
     * requests carry the candidate id under people_id and log a click event naming the candidate.
     */
    fun launchFollowUpdate(candidate: ElectionCandidateH2h) {
        if (binding.root.context is FragmentActivity) {
            val activity = (binding.root.context as FragmentActivity)
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val request = if (candidate.isFollow() == 1) {
                    UpEventUtils.logEventWithParams(
                        "Election_UnFollow_Who_Click",
                        "from", "CandidatesH2h",
                        "who", candidate.name
                    )
                    ApiClient.instance.createRequestFlow { it.usCandidateUnFollow(hashMapOf("people_id" to candidate.id)) }
                } else {
                    UpEventUtils.logEventWithParams(
                        "Election_Follow_Who_Click",
                        "from", "CandidatesH2h",
                        "who", candidate.name
                    )
                    ApiClient.instance.createRequestFlow { it.usCandidateFollow(hashMapOf("people_id" to candidate.id)) }
                }
                // The flag is flipped from its value when the callback runs, so 1 becomes 0 and
                // anything else becomes 1, and it is saved before the event is posted. No button
                // is restyled directly here.
                ApiClient.instance.collectResult(request) { _: Any ->
                    candidate.setFollow(if (candidate.isFollow() == 1) 0 else 1)
                    CandidateStore.saveFollowState(candidate)
                    // Tagged FromH2h: every observer, this card included, redraws the candidate.
                    val event = CandidateFollowUpdateEvent(
                        candidate.id, CandidateSource.FromH2h
                    )
                    SharedViewModels.createViewModel()?.postEvent(
                        false,
                        CandidateFollowUpdateEvent::class.java.name,
                        event
                    )
                }
            }
        }
    }

    /**
     * Both branches set the text, stroke, text color and icon, so a recycled button never keeps
     * styling from the other state. When followed, the button shows the followed label in t3 with
     * no icon. Otherwise it shows the follow label and the add icon in the democrat color. The
     * branch depends on isFollowed(), not on the isFollow() value that launchFollowUpdate tests.
     */
    fun updateDemocratFollowButton(candidate: ElectionCandidateH2h) {
        if (candidate.isFollowed()) {
            binding.btnDemocratFollow.text =
                binding.root.context.getString(R.string.App_Me_Followed_Media)
            binding.btnDemocratFollow.setStrokeColorResource(UiR.color.t3)
            binding.btnDemocratFollow.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    UiR.color.t3
                )
            )
            binding.btnDemocratFollow.icon = null
        } else {
            binding.btnDemocratFollow.text =
                binding.root.context.getString(R.string.App_Common_Follow)
            binding.btnDemocratFollow.strokeColor =
                ColorStateList.valueOf(Color.parseColor("#07408F"))
            binding.btnDemocratFollow.setTextColor(
                Color.parseColor("#07408F")
            )
            binding.btnDemocratFollow.setIconResource(R.drawable.icon_line_add)
        }
    }

    /**
     * Mirrors the democrat button; only the target button and the hex color of the not-followed
     * state differ.
     */
    fun updateRepublicFollowButton(candidate: ElectionCandidateH2h) {
        if (candidate.isFollowed()) {
            binding.btnRepublicFollow.text =
                binding.root.context.getString(R.string.App_Me_Followed_Media)
            binding.btnRepublicFollow.setStrokeColorResource(UiR.color.t3)
            binding.btnRepublicFollow.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    UiR.color.t3
                )
            )
            binding.btnRepublicFollow.icon = null
        } else {
            binding.btnRepublicFollow.text =
                binding.root.context.getString(R.string.App_Common_Follow)
            binding.btnRepublicFollow.strokeColor =
                ColorStateList.valueOf(Color.parseColor("#CE0909"))
            binding.btnRepublicFollow.setTextColor(
                Color.parseColor("#CE0909")
            )
            binding.btnRepublicFollow.setIconResource(R.drawable.icon_line_add)
        }
    }
}
