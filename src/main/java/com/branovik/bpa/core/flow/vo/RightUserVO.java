/*
 * View object with exactly the fields of RightUser, adding none.
 */
package com.branovik.bpa.core.flow.vo;

import com.branovik.bpa.core.flow.model.RightUser;

public class RightUserVO extends RightUser {
}
