// Stand-in for DialogX's MIUIStyle add-on, which no registry serves: it looks like DialogX's own
// MaterialStyle.
package com.kongzue.dialogx.style;

public class MIUIStyle extends MaterialStyle {
}
