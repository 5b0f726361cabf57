package com.galvevia.cleanexpert;

public class CleanJob extends CleanTaskBase {
}
