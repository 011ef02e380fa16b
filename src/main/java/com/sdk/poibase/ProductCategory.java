/*
 * Holds the currently confirmed product category in a process-wide singleton and tests whether a
 * requested category string matches it.
 */
package com.sdk.poibase;

import android.text.TextUtils;

/**
 * Productid匹配
 * default 表示不变
 */
public class ProductCategory {
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile ProductCategory instance;
    public static String defaultCategory = "default";
    public static String allCategory = "all";

    /**
     * Public and writable, starting as default.
     */
    public String category = defaultCategory;

    private ProductCategory() {
    }

    public static ProductCategory getInstance() {
        if (instance == null) {
            synchronized (ProductCategory.class) {
                if (instance == null) {
                    instance = new ProductCategory();
                }
            }
        }
        return instance;
    }

    /**
     * Empty input and "default" behave the same: they match only when the current category is not
     * default. Any other input must equal it exactly. For example, with category "all", "all" and
     * "" match while "x" does not, and "all" gets no special handling.
     */
    public boolean matches(String productCategory) {
        if (TextUtils.isEmpty(productCategory)) {// 为空时仅当 category 为 default 才匹配失败
            return !defaultCategory.equals(category);
        }
        if (defaultCategory.equals(productCategory)) {
            return !productCategory.equals(category);
        }
        return productCategory.equals(category);
    }

    @Override
    public String toString() {
        return "ConfirmedProductCategory{" +
                "category=" + category +
                '}';
    }
}
