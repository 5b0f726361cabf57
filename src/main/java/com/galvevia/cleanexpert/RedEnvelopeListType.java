package com.galvevia.cleanexpert;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 泛型参数固定为 List<RedEnvelopeItem> 的子类: the type of the red_envelope_list JSON for Gson.
 */

public class RedEnvelopeListType extends TypeToken<List<RedEnvelopeItem>> {
}
