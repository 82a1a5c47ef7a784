/*
 * A compound view with a title and five league icons, of which at most one large icon is visible
 * at a time. init inflates the layout, routes clicks on the five small icons to this view's
 * onClick, caches the large icons and hides them all, then caches the title. A click on a small
 * icon maps to a league number from 1 to 5. It updates the icons and title through setLeague and
 * then reports the number to the registered LeagueListener, if there is one. setLeague can also be
 * called directly, which shows a league without notifying the listener.
 */
package org.pelrirel.android.seasons.view.leaderboards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;

public class TopLeagueView extends RelativeLayout implements View.OnClickListener {

    private TextView titleText;
    private ImageView firstIcon;
    private ImageView secondIcon;
    private ImageView thirdIcon;
    private ImageView fourthIcon;
    private ImageView fifthIcon;
    private LeagueListener listener;


    public TopLeagueView(Context context) {
        this(context, null);
    }

    public TopLeagueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopLeagueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TopLeagueView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * findIcons must run after inflate, because it looks up views in the inflated layout and at
     * once calls updateIcons on them. The title stays empty until setLeague is called.
     */
    public void init() {
        inflate(getContext(), R.layout.leaque_view, this);
        setSmallIconListeners();
        findIcons();
        titleText = (TextView) findViewById(R.id.league_title);
    }

    private void setSmallIconListeners() {
        ImageView firstSmallIcon = (ImageView) findViewById(R.id.first_small_icon);
        firstSmallIcon.setOnClickListener(this);
        ImageView secondSmallIcon = (ImageView) findViewById(R.id.second_small_icon);
        secondSmallIcon.setOnClickListener(this);
        ImageView thirdSmallIcon = (ImageView) findViewById(R.id.third_small_icon);
        thirdSmallIcon.setOnClickListener(this);
        ImageView fourthSmallIcon = (ImageView) findViewById(R.id.fourth_small_icon);
        fourthSmallIcon.setOnClickListener(this);
        ImageView fifthSmallIcon = (ImageView) findViewById(R.id.fifth_small_icon);
        fifthSmallIcon.setOnClickListener(this);
    }

    private void findIcons() {
        firstIcon = (ImageView) findViewById(R.id.first_icon);
        secondIcon = (ImageView) findViewById(R.id.second_icon);
        thirdIcon = (ImageView) findViewById(R.id.third_icon);
        fourthIcon = (ImageView) findViewById(R.id.fourth_icon);
        fifthIcon = (ImageView) findViewById(R.id.fifth_icon);

        // Level 0 matches no case in updateIcons, so every large icon starts invisible.
        updateIcons(0);
    }

    public void setLeague(int league) {
        // Values outside 1 to 5, including the 0 that onClick yields for an unknown view id, leave
        // the icons and title unchanged.
        if (league < 1 || league > 5) {
            return;
        }

        updateIcons(league);
        setLeagueTitle(league);
    }

    private void setLeagueTitle(int league) {
        String title = null;
        switch (league) {
            case 1:
                title = getContext().getString(R.string.league_squire);
                break;
            case 2:
                title = getContext().getString(R.string.league_grunt);
                break;
            case 3:
                title = getContext().getString(R.string.league_legionnaire);
                break;
            case 4:
                title = getContext().getString(R.string.league_centurion);
                break;
            case 5:
                title = getContext().getString(R.string.league_champion);
                break;
        }
        titleText.setText(title);
    }

    @Override
    public void onClick(View view) {
        // Stays 0 if the clicked view is not one of the five small icons. setLeague then ignores
        // it, but the listener still receives 0.
        int league = 0;
        switch (view.getId()) {
            case R.id.first_small_icon:
                league = 1;
                break;
            case R.id.second_small_icon:
                league = 2;
                break;
            case R.id.third_small_icon:
                league = 3;
                break;
            case R.id.fourth_small_icon:
                league = 4;
                break;
            case R.id.fifth_small_icon:
                league = 5;
                break;
        }
        setLeague(league);
        if (listener != null) {
            listener.onLeagueSelected(league);
        }
    }

    private void updateIcons(int level) {
        // INVISIBLE rather than GONE keeps each icon's space in the RelativeLayout, so changing
        // the visible icon does not move the others. Any level outside 1 to 5 hides all five.
        int first = View.INVISIBLE;
        int second = View.INVISIBLE;
        int third = View.INVISIBLE;
        int forth = View.INVISIBLE;
        int fifth = View.INVISIBLE;

        switch (level) {
            case 1:
                first = View.VISIBLE;
                break;
            case 2:
                second = View.VISIBLE;
                break;
            case 3:
                third = View.VISIBLE;
                break;
            case 4:
                forth = View.VISIBLE;
                break;
            case 5:
                fifth = View.VISIBLE;
                break;
        }

        firstIcon.setVisibility(first);
        secondIcon.setVisibility(second);
        thirdIcon.setVisibility(third);
        fourthIcon.setVisibility(forth);
        fifthIcon.setVisibility(fifth);
    }

    /**
     * Receives the league picked by tapping a small icon. It is not called when setLeague is
     * invoked directly.
     */
    public interface LeagueListener {
        void onLeagueSelected(int league);
    }

    public void setListener(LeagueListener listener) {
        this.listener = listener;
    }
}
