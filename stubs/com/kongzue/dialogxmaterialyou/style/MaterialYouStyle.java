// Stand-in for DialogX's MaterialYouStyle add-on, which no registry serves: it looks like
// DialogX's own MaterialStyle.
package com.kongzue.dialogxmaterialyou.style;

import com.kongzue.dialogx.style.MaterialStyle;

public class MaterialYouStyle extends MaterialStyle {
}
