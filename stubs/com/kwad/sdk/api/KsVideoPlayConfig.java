package com.kwad.sdk.api;

/** Stand-in for Kuaishou's play settings type; the app passes none. */
public class KsVideoPlayConfig {
}
