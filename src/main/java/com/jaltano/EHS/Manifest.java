package com.jaltano.EHS;

// Custom permission names of this package.
public final class Manifest {
    /**
     * Permission name constants for this package.
     */
    public static final class permission {
        /**
         * Must match the permission name declared in the app manifest.
         */
        public static final String MAPS_RECEIVE = "com.jaltano.EHS.permission.MAPS_RECEIVE";
    }
}
