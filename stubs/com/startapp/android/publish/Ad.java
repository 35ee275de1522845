package com.startapp.android.publish;

/**
 * Stand-in for the StartApp ad SDK's ad type, which is not served as a package: a plain type that
 * AdEventListener reports.
 */
public class Ad {
}
