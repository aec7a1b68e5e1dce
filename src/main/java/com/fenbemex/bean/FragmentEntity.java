/*
 * Binds a fragment to a display name and, optionally, two int drawable ids for its selected and
 * unselected states. All values are stored as given, without checks.
 */
package com.fenbemex.bean;

import com.fenbemex.basic.base.BaseFragment;

/**
 * fragment实体类
 */

public class FragmentEntity {
    private String name;
    /**
     * Both drawable ids stay 0 when the two-argument constructor is used, because only the
     * four-argument form assigns them.
     */
    private int selectDrawable;
    private int unselectDrawable;

    private BaseFragment fragment;
    /**
     * Short form for callers that need only a fragment and a name; icons can be added later
     * through setSelectDrawable() and setUnselectDrawable().
     */
    public FragmentEntity(BaseFragment baseFragment, String name) {
        this.fragment = baseFragment;
        this.name = name;
    }

    public FragmentEntity(BaseFragment baseFragment, String name,int selectDrawable,int unselectDrawable) {
        this.fragment = baseFragment;
        this.name = name;
        this.selectDrawable=selectDrawable;
        this.unselectDrawable=unselectDrawable;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public String getName() {
        return name;
    }

    public int getSelectDrawable() {
        return selectDrawable;
    }

    public int getUnselectDrawable() {
        return unselectDrawable;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelectDrawable(int selectDrawable) {
        this.selectDrawable = selectDrawable;
    }

    public void setUnselectDrawable(int unselectDrawable) {
        this.unselectDrawable = unselectDrawable;
    }
}
