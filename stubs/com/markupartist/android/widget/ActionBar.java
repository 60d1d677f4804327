/*
 * Stand-in for the action bar widget library (com.markupartist.android.widget), which no registry
 * serves. A plain horizontal bar: a "Home" button that starts the home action's intent, the
 * section title list (a Spinner) and one button for each visible item of the menu that f() gives.
 * Set-up calls: d() shows the home button, c() the item buttons, b() the title area; a(int) sets
 * the navigation mode, and in mode 1 the title area shows the list of titles.
 */
package com.markupartist.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.android.internal.view.menu.MenuBuilder;

public class ActionBar extends LinearLayout implements View.OnClickListener {
    public static final int NAVIGATION_MODE_LIST = 1;

    private final Button homeButton;
    private final Spinner titleList;
    private final LinearLayout itemButtons;
    private final e homeAction = new e();
    private final MenuBuilder menu;
    private boolean titleShown;
    private int navigationMode;
    private int selectedTitle;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        homeButton = new Button(context);
        homeButton.setText("Home");
        homeButton.setOnClickListener(this);
        homeButton.setVisibility(GONE);
        addView(homeButton);
        titleList = new Spinner(context);
        titleList.setVisibility(GONE);
        addView(titleList, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        itemButtons = new LinearLayout(context);
        itemButtons.setVisibility(GONE);
        addView(itemButtons);
        menu = new MenuBuilder(context) {
            @Override
            public void onItemsChanged(boolean structureChanged) {
                super.onItemsChanged(structureChanged);
                showItems();
            }
        };
    }

    /** The menu whose visible items show as buttons on the bar. */
    public Menu f() {
        return menu;
    }

    /** The home action. */
    public e g() {
        return homeAction;
    }

    public void d() {
        homeButton.setVisibility(VISIBLE);
    }

    public void c() {
        itemButtons.setVisibility(VISIBLE);
    }

    public void b() {
        titleShown = true;
        showTitleList();
    }

    public void a(int mode) {
        navigationMode = mode;
        showTitleList();
    }

    /** Selects a title of the list. */
    public void b(int position) {
        selectedTitle = position;
        titleList.setSelection(position);
    }

    public void a(SpinnerAdapter adapter, AdapterView.OnItemSelectedListener listener) {
        titleList.setAdapter(adapter);
        titleList.setSelection(selectedTitle);
        titleList.setOnItemSelectedListener(listener);
    }

    @Override
    public void onClick(View v) {
        if (v == homeButton) {
            if (homeAction.intent != null) {
                getContext().startActivity(homeAction.intent);
            }
        } else {
            menu.performItemAction((MenuItem) v.getTag(), 0);
        }
    }

    private void showTitleList() {
        titleList.setVisibility(titleShown && navigationMode == NAVIGATION_MODE_LIST ? VISIBLE : GONE);
    }

    private void showItems() {
        itemButtons.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                Button button = new Button(getContext());
                button.setText(item.getTitle());
                button.setEnabled(item.isEnabled());
                button.setTag(item);
                button.setOnClickListener(this);
                itemButtons.addView(button);
            }
        }
    }
}
