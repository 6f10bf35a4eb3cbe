package com.velneto.model.more;

import java.io.Serializable;

/**
 * Share information; cached as it comes, no caller reads its fields.
 */
public class MoreShareInfoModel implements Serializable {
}
