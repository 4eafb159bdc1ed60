/*
 * Builds and holds the views of one lottery list item from the item_lottery layout. inflate
 * creates the view tree, then fetches eight required children by id in a fixed order. If all eight
 * are found, it returns a binding whose final fields point at them; at the first one that is
 * absent, it throws a NullPointerException naming that id. The constructor and getRoot only store
 * and return references, so inflate is the entry point that checks the layout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LotteryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvContestNumber;

  @NonNull
  public final TextView tvDrawDate;

  @NonNull
  public final TextView tvJackpotStatus;

  @NonNull
  public final TextView tvLotteryType;

  @NonNull
  public final TextView tvLuckyMonth;

  @NonNull
  public final LinearLayout lotteryNumbersContainer;

  @NonNull
  public final TextView tvPrizeAmount;

  @NonNull
  public final LinearLayout llTypeHeader;

  /**
   * Parameter order follows the inflate call below, not the field order. To the compiler the six
   * TextViews are interchangeable.
   */
  public LotteryItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTypeHeader,
      @NonNull LinearLayout lotteryNumbersContainer, @NonNull TextView tvContestNumber,
      @NonNull TextView tvDrawDate, @NonNull TextView tvJackpotStatus, @NonNull TextView tvLotteryType,
      @NonNull TextView tvLuckyMonth, @NonNull TextView tvPrizeAmount) {
    this.rootView = rootView;
    this.llTypeHeader = llTypeHeader;
    this.lotteryNumbersContainer = lotteryNumbersContainer;
    this.tvContestNumber = tvContestNumber;
    this.tvDrawDate = tvDrawDate;
    this.tvJackpotStatus = tvJackpotStatus;
    this.tvLotteryType = tvLotteryType;
    this.tvLuckyMonth = tvLuckyMonth;
    this.tvPrizeAmount = tvPrizeAmount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the new tree is not added to parent, and the caller adds the root
    // itself. A non-null parent only supplies layout parameters; a null parent is allowed.
    View root = inflater.inflate(R.layout.item_lottery, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The block is left only through a break, which skips the return. Reaching the code after it
    // therefore means id holds the id of the view that was not found.
    missingId: {
      id = R.id.ll_type_header;
      // The search covers root's descendants. The cast throws ClassCastException if the view under
      // this id is of another type.
      LinearLayout llTypeHeader = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (llTypeHeader == null) {
        break missingId;
      }

      id = R.id.lottery_numbers_container;
      LinearLayout lotteryNumbersContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (lotteryNumbersContainer == null) {
        break missingId;
      }

      id = R.id.tv_contest_number;
      TextView tvContestNumber = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvContestNumber == null) {
        break missingId;
      }

      id = R.id.tv_draw_date;
      TextView tvDrawDate = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvDrawDate == null) {
        break missingId;
      }

      id = R.id.tv_jackpot_status;
      TextView tvJackpotStatus = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvJackpotStatus == null) {
        break missingId;
      }

      id = R.id.tv_lottery_type;
      TextView tvLotteryType = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvLotteryType == null) {
        break missingId;
      }

      id = R.id.tv_lucky_month;
      TextView tvLuckyMonth = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvLuckyMonth == null) {
        break missingId;
      }

      id = R.id.tv_prize_amount;
      TextView tvPrizeAmount = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvPrizeAmount == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; otherwise this cast throws ClassCastException
      // after every child was found.
      return new LotteryItemBinding((LinearLayout) root, llTypeHeader, lotteryNumbersContainer,
          tvContestNumber, tvDrawDate, tvJackpotStatus, tvLotteryType, tvLuckyMonth, tvPrizeAmount);
    }
    // For example, a layout without tv_draw_date passes the first three checks and breaks with id
    // set to R.id.tv_draw_date. The message then ends with that id's full resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
