package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemLotteryFederalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout firstDrawNumbersContainer;

  @NonNull
  public final LinearLayout llLotteryType;

  @NonNull
  public final LinearLayout llLuckyNumber;

  @NonNull
  public final LinearLayout llTypeHeader;

  @NonNull
  public final LinearLayout lotteryNumbersContainer;

  @NonNull
  public final LinearLayout prizeRowsContainer;

  @NonNull
  public final LinearLayout secondDrawNumbersContainer;

  @NonNull
  public final LinearLayout soccerMatchesContainer;

  @NonNull
  public final TextView tvContestNumber;

  @NonNull
  public final TextView tvDrawDate;

  @NonNull
  public final TextView tvDrawLocation;

  @NonNull
  public final TextView tvFirstDrawPrize;

  @NonNull
  public final TextView tvFirstDrawWinners;

  @NonNull
  public final TextView tvJackpotStatus;

  @NonNull
  public final TextView tvLotteryType;

  @NonNull
  public final TextView tvLuckyMonth;

  @NonNull
  public final TextView tvPrizeAmount;

  @NonNull
  public final TextView tvSecondDrawPrize;

  @NonNull
  public final TextView tvSecondDrawWinners;

  @NonNull
  public final TextView tvWinnersCount;

  public ItemLotteryFederalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout firstDrawNumbersContainer,
      @NonNull LinearLayout llLotteryType,
      @NonNull LinearLayout llLuckyNumber,
      @NonNull LinearLayout llTypeHeader,
      @NonNull LinearLayout lotteryNumbersContainer,
      @NonNull LinearLayout prizeRowsContainer,
      @NonNull LinearLayout secondDrawNumbersContainer,
      @NonNull LinearLayout soccerMatchesContainer,
      @NonNull TextView tvContestNumber,
      @NonNull TextView tvDrawDate,
      @NonNull TextView tvDrawLocation,
      @NonNull TextView tvFirstDrawPrize,
      @NonNull TextView tvFirstDrawWinners,
      @NonNull TextView tvJackpotStatus,
      @NonNull TextView tvLotteryType,
      @NonNull TextView tvLuckyMonth,
      @NonNull TextView tvPrizeAmount,
      @NonNull TextView tvSecondDrawPrize,
      @NonNull TextView tvSecondDrawWinners,
      @NonNull TextView tvWinnersCount) {
    this.rootView = rootView;
    this.firstDrawNumbersContainer = firstDrawNumbersContainer;
    this.llLotteryType = llLotteryType;
    this.llLuckyNumber = llLuckyNumber;
    this.llTypeHeader = llTypeHeader;
    this.lotteryNumbersContainer = lotteryNumbersContainer;
    this.prizeRowsContainer = prizeRowsContainer;
    this.secondDrawNumbersContainer = secondDrawNumbersContainer;
    this.soccerMatchesContainer = soccerMatchesContainer;
    this.tvContestNumber = tvContestNumber;
    this.tvDrawDate = tvDrawDate;
    this.tvDrawLocation = tvDrawLocation;
    this.tvFirstDrawPrize = tvFirstDrawPrize;
    this.tvFirstDrawWinners = tvFirstDrawWinners;
    this.tvJackpotStatus = tvJackpotStatus;
    this.tvLotteryType = tvLotteryType;
    this.tvLuckyMonth = tvLuckyMonth;
    this.tvPrizeAmount = tvPrizeAmount;
    this.tvSecondDrawPrize = tvSecondDrawPrize;
    this.tvSecondDrawWinners = tvSecondDrawWinners;
    this.tvWinnersCount = tvWinnersCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotteryFederalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotteryFederalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lottery_federal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotteryFederalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_draw_numbers_container;
      LinearLayout firstDrawNumbersContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstDrawNumbersContainer == null) {
        break missingId;
      }

      id = R.id.ll_lottery_type;
      LinearLayout llLotteryType = ViewBindings.findChildViewById(rootView, id);
      if (llLotteryType == null) {
        break missingId;
      }

      id = R.id.ll_lucky_number;
      LinearLayout llLuckyNumber = ViewBindings.findChildViewById(rootView, id);
      if (llLuckyNumber == null) {
        break missingId;
      }

      id = R.id.ll_type_header;
      LinearLayout llTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (llTypeHeader == null) {
        break missingId;
      }

      id = R.id.lottery_numbers_container;
      LinearLayout lotteryNumbersContainer = ViewBindings.findChildViewById(rootView, id);
      if (lotteryNumbersContainer == null) {
        break missingId;
      }

      id = R.id.prize_rows_container;
      LinearLayout prizeRowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (prizeRowsContainer == null) {
        break missingId;
      }

      id = R.id.second_draw_numbers_container;
      LinearLayout secondDrawNumbersContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondDrawNumbersContainer == null) {
        break missingId;
      }

      id = R.id.soccer_matches_container;
      LinearLayout soccerMatchesContainer = ViewBindings.findChildViewById(rootView, id);
      if (soccerMatchesContainer == null) {
        break missingId;
      }

      id = R.id.tv_contest_number;
      TextView tvContestNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContestNumber == null) {
        break missingId;
      }

      id = R.id.tv_draw_date;
      TextView tvDrawDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawDate == null) {
        break missingId;
      }

      id = R.id.tv_draw_location;
      TextView tvDrawLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawLocation == null) {
        break missingId;
      }

      id = R.id.tv_first_draw_prize;
      TextView tvFirstDrawPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstDrawPrize == null) {
        break missingId;
      }

      id = R.id.tv_first_draw_winners;
      TextView tvFirstDrawWinners = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstDrawWinners == null) {
        break missingId;
      }

      id = R.id.tv_jackpot_status;
      TextView tvJackpotStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvJackpotStatus == null) {
        break missingId;
      }

      id = R.id.tv_lottery_type;
      TextView tvLotteryType = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryType == null) {
        break missingId;
      }

      id = R.id.tv_lucky_month;
      TextView tvLuckyMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyMonth == null) {
        break missingId;
      }

      id = R.id.tv_prize_amount;
      TextView tvPrizeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeAmount == null) {
        break missingId;
      }

      id = R.id.tv_second_draw_prize;
      TextView tvSecondDrawPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondDrawPrize == null) {
        break missingId;
      }

      id = R.id.tv_second_draw_winners;
      TextView tvSecondDrawWinners = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondDrawWinners == null) {
        break missingId;
      }

      id = R.id.tv_winners_count;
      TextView tvWinnersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWinnersCount == null) {
        break missingId;
      }

      return new ItemLotteryFederalBinding((ConstraintLayout) rootView, firstDrawNumbersContainer, llLotteryType, llLuckyNumber, llTypeHeader, lotteryNumbersContainer, prizeRowsContainer, secondDrawNumbersContainer, soccerMatchesContainer, tvContestNumber, tvDrawDate, tvDrawLocation, tvFirstDrawPrize, tvFirstDrawWinners, tvJackpotStatus, tvLotteryType, tvLuckyMonth, tvPrizeAmount, tvSecondDrawPrize, tvSecondDrawWinners, tvWinnersCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
