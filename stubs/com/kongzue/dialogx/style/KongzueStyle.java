// Stand-in for DialogX's KongzueStyle add-on, which no registry serves: it looks like DialogX's own
// MaterialStyle.
package com.kongzue.dialogx.style;

public class KongzueStyle extends MaterialStyle {
}
