// Stand-in for the AMap search SDK (com.amap.api.services): the checked exception its constructors
// declare (not the real library, which is not served here).
package com.amap.api.services.core;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
