package com.galvevia.cleanexpert;

/**
 * Posted on the event bus when a full-screen ad closes.
 */
public class AdClosedEvent {
}
