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

/**
 * Binds the item_lottery layout. Instances come from inflate below or from a caller that already
 * holds every child view.
 */
public final class LotteryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contestNumber;

  @NonNull
  public final TextView drawDate;

  @NonNull
  public final TextView jackpotStatus;

  @NonNull
  public final TextView lotteryType;

  @NonNull
  public final TextView luckyMonth;

  @NonNull
  public final LinearLayout numbersContainer;

  @NonNull
  public final TextView prizeAmount;

  @NonNull
  public final LinearLayout typeHeader;

  /**
   * Argument order is not field declaration order. The six TextViews are positional, so swapping
   * two of them compiles and fills the wrong views.
   */
  public LotteryItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout typeHeader,
      @NonNull LinearLayout numbersContainer, @NonNull TextView contestNumber,
      @NonNull TextView drawDate, @NonNull TextView jackpotStatus, @NonNull TextView lotteryType,
      @NonNull TextView luckyMonth, @NonNull TextView prizeAmount) {
    this.rootView = rootView;
    this.typeHeader = typeHeader;
    this.numbersContainer = numbersContainer;
    this.contestNumber = contestNumber;
    this.drawDate = drawDate;
    this.jackpotStatus = jackpotStatus;
    this.lotteryType = lotteryType;
    this.luckyMonth = luckyMonth;
    this.prizeAmount = prizeAmount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The view is inflated without being attached. A non-null parent only supplies layout params,
   * and the caller must add the returned root itself. Throws NullPointerException naming the first
   * missing child id.
   */
  @NonNull
  public static LotteryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_lottery, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves id holding the lookup that failed, which the throw below reports.
    missingId: {
      id = R.id.ll_type_header;
      LinearLayout typeHeader = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (typeHeader == null) {
        break missingId;
      }

      id = R.id.lottery_numbers_container;
      LinearLayout numbersContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (numbersContainer == null) {
        break missingId;
      }

      id = R.id.tv_contest_number;
      TextView contestNumber = (TextView) ViewBindings.findChildViewById(root, id);
      if (contestNumber == null) {
        break missingId;
      }

      id = R.id.tv_draw_date;
      TextView drawDate = (TextView) ViewBindings.findChildViewById(root, id);
      if (drawDate == null) {
        break missingId;
      }

      id = R.id.tv_jackpot_status;
      TextView jackpotStatus = (TextView) ViewBindings.findChildViewById(root, id);
      if (jackpotStatus == null) {
        break missingId;
      }

      id = R.id.tv_lottery_type;
      TextView lotteryType = (TextView) ViewBindings.findChildViewById(root, id);
      if (lotteryType == null) {
        break missingId;
      }

      id = R.id.tv_lucky_month;
      TextView luckyMonth = (TextView) ViewBindings.findChildViewById(root, id);
      if (luckyMonth == null) {
        break missingId;
      }

      id = R.id.tv_prize_amount;
      TextView prizeAmount = (TextView) ViewBindings.findChildViewById(root, id);
      if (prizeAmount == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new LotteryItemBinding((LinearLayout) root, typeHeader, numbersContainer,
          contestNumber, drawDate, jackpotStatus, lotteryType, luckyMonth, prizeAmount);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
