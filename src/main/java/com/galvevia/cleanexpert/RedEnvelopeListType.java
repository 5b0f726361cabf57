package com.galvevia.cleanexpert;

import java.util.List;

/**
 * 泛型参数固定为 List<RedEnvelope> 的子类
 */

public class RedEnvelopeListType extends BaseListModel<List<RedEnvelope>> {
}
