/*
 * Handles a tap on a selected city by telling the list adapter's listener to deselect it, passing
 * false, unless ViewExtKt reports a rapid repeat click.
 */
package app.news.adapter;

import android.view.View;

import com.telrenia.android.localnews.model.City;

import app.util5.ViewExtKt;

 public final class CityDeselectClickListener implements View.OnClickListener {
     public final CityListAdapter presenter;
     public final City city;

     public CityDeselectClickListener(CityListAdapter presenter, City city) {
         this.presenter = presenter;
         this.city = city;
     }

     @Override
     public final void onClick(View view) {
         if (!ViewExtKt.isRapidRepeatClick()) {
             presenter.listener.onCityClick(city, false);
         }
     }
 }
