package com.didi.common.navigation.ninetysevenyvykznwep.ninetysevenyvykznwep;

import com.didi.common.navigation.data.NavigationPanel;

/**
 * 获取导航UI面板的接口
 */
public interface NavigationViewProvider {

    /**
     * 获取导航UI面板
     *
     * @return 导航UI面板
     */
    NavigationPanel getNavigationView();
}
