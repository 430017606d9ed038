/*
 * Shows a five-star rating screen, logs the chosen rating on confirm and, after closing, signals a
 * store jump for high ratings. Star taps map the views rating_0..rating_4 to ratings 1..5. Each
 * tap clears all stars with resetStars before setRating fills the first rating of them. OK logs
 * "event_rate_star" with the rating under "rate" and marks rated; Cancel clears rated; both finish
 * the activity. onDestroy then posts an EventJumpGp AdEvent on the default EventBus only for a
 * confirmed rating of 4 or 5.
 */
package com.lanvedor.space.animated.main.module.home;

import org.greenrobot.eventbus.EventBus;

import app.analytics.Analytics;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.bean.AdEvent;

public class RatingStarActivityActivity extends AppCompatActivity implements View.OnClickListener {
   /**
    * Current rating from 1 to 5; it starts at 5 because onCreate calls setRating(5).
    */
   public int rating;
   public ImageView ratingStar4;
   public ImageView ratingStar2;
   /**
    * True only after OK. Cancel, or leaving the screen any other way, keeps it false, so onDestroy
    * posts nothing.
    */
   public boolean rated = false;
   public ImageView ratingStar3;
   public ImageView ratingStar1;
   public ImageView ratingStar0;

   /**
    * Paints all five stars empty. setRating only paints filled stars, so without this step a lower
    * rating would leave the earlier, higher stars lit.
    */
   public final void resetStars() {
      this.ratingStar0.setImageDrawable(this.getDrawable(R.mipmap.star_none_0));
      this.ratingStar1.setImageDrawable(this.getDrawable(R.mipmap.star_none_0));
      this.ratingStar2.setImageDrawable(this.getDrawable(R.mipmap.star_none_0));
      this.ratingStar3.setImageDrawable(this.getDrawable(R.mipmap.star_none_0));
      this.ratingStar4.setImageDrawable(this.getDrawable(R.mipmap.star_none_0));
   }

   @Override
   public void onClick(View view) {
      int id = view.getId();
      // Cancel is checked first; every other id is either OK or one of the stars.
      if (id != R.id.cancel_btn_tv) {
         if (id == R.id.ok_btn_tv) {
            Bundle bundle = new Bundle();
            bundle.putInt("rate", this.rating);
            Analytics.logEvent("event_rate_star", bundle);
            this.rated = true;
            this.finish();
         } else {
            switch(id) {
            case R.id.rating_0:
               this.rating = 1;
               this.resetStars();
               this.setRating(1);
               break;
            // Worked case: tapping rating_1 sets 2, clears all five stars, then fills ratingStar0
            // and ratingStar1 and leaves ratingStar2 to ratingStar4 empty.
            case R.id.rating_1:
               this.rating = 2;
               this.resetStars();
               this.setRating(2);
               break;
            case R.id.rating_2:
               this.rating = 3;
               this.resetStars();
               this.setRating(3);
               break;
            case R.id.rating_3:
               this.rating = 4;
               this.resetStars();
               this.setRating(4);
               break;
            case R.id.rating_4:
               this.rating = 5;
               this.resetStars();
               this.setRating(5);
               break;
            // Any other id changes nothing.
            default:
            }
         }
      } else {
         this.rated = false;
         this.finish();
      }

   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_rating_star_layou);
      this.findViewById(R.id.ok_btn_tv).setOnClickListener(this);
      this.findViewById(R.id.cancel_btn_tv).setOnClickListener(this);
      this.ratingStar0 = this.findViewById(R.id.rating_0);
      this.ratingStar1 = this.findViewById(R.id.rating_1);
      this.ratingStar2 = this.findViewById(R.id.rating_2);
      this.ratingStar3 = this.findViewById(R.id.rating_3);
      this.ratingStar4 = this.findViewById(R.id.rating_4);
      this.ratingStar0.setOnClickListener(this);
      this.ratingStar1.setOnClickListener(this);
      this.ratingStar2.setOnClickListener(this);
      this.ratingStar3.setOnClickListener(this);
      this.ratingStar4.setOnClickListener(this);
      // The screen opens with all five stars filled, so pressing OK at once logs a rating of 5 and
      // leads to the store jump.
      this.resetStars();
      this.setRating(5);
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // A confirmed rating above three stars leads on to the store page
      if (this.rated) {
         // Ratings 1 to 3 are still logged by onClick but trigger no event here.
         if (this.rating > 3) {
            EventBus.getDefault().post(new AdEvent(AdEvent.AdEventType.EventJumpGp));
         }
      }

   }

   /**
    * Stores the value and fills the first rating stars. Values outside 1 to 5 update the field but
    * change no image. Callers reset the stars first, because this method never empties a star.
    */
   public final void setRating(int rating) {
      this.rating = rating;
      if (rating == 1) {
         this.ratingStar0.setImageDrawable(this.getDrawable(R.mipmap.star_0));
      } else if (rating == 2) {
         this.ratingStar0.setImageDrawable(this.getDrawable(R.mipmap.star_0));
         this.ratingStar1.setImageDrawable(this.getDrawable(R.mipmap.star_0));
      } else if (rating == 3) {
         this.ratingStar0.setImageDrawable(this.getDrawable(R.mipmap.star_0));
         this.ratingStar1.setImageDrawable(this.getDrawable(R.mipmap.star_0));
         this.ratingStar2.setImageDrawable(this.getDrawable(R.mipmap.star_0));
      } else if (rating == 4) {
         this.ratingStar0.setImageDrawable(this.getDrawable(R.mipmap.star_0));
         this.ratingStar1.setImageDrawable(this.getDrawable(R.mipmap.star_0));
         this.ratingStar2.setImageDrawable(this.getDrawable(R.mipmap.star_0));
         this.ratingStar3.setImageDrawable(this.getDrawable(R.mipmap.star_0));
      } else if (rating == 5) {
         this.ratingStar0.setImageDrawable(this.getDrawable(R.mipmap.star_0));
         this.ratingStar1.setImageDrawable(this.getDrawable(R.mipmap.star_0));
         this.ratingStar2.setImageDrawable(this.getDrawable(R.mipmap.star_0));
         this.ratingStar3.setImageDrawable(this.getDrawable(R.mipmap.star_0));
         this.ratingStar4.setImageDrawable(this.getDrawable(R.mipmap.star_0));
      }

   }
}
