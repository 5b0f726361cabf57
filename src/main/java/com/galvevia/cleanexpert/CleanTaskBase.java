package com.galvevia.cleanexpert;

/**
 * Base type of the clean jobs (CleanJob); the jobs add no members of their own.
 */
public abstract class CleanTaskBase {
}
