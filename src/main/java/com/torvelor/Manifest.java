/*
 * Declares a single permission name as a public string constant.
 */
package com.torvelor;

public final class Manifest {
    public static final class permission {
        public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
    }
}
