/*
 * Holds the picker row type; each DatasBean carries only the name that is shown in the wheel and
 * matched on selection.
 */
package zzsk.com.basic_module.view.scroll_picker;

/**
 * 选择器数据。
 */
public class GetConfigReq {

    public static class DatasBean {
        private String categoryName;

        public DatasBean(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
