/*
 * Banner record filled from JSON, with a nested click action that carries a command type and
 * parameters. The toString methods nest, so printing a banner also prints its click and that
 * click's param.
 */
package com.drasavio.futures.model;

public class ADBannerBean {

    public ClickBean click;
    public String home_img;
    public String img;
    public String sg_key;

    @Override
    public String toString() {
        // home_img is left out of this string; a null click prints as "null".
        return "ADBannerBean{" +
                "click=" + click +
                ", img='" + img + '\'' +
                ", sg_key='" + sg_key + '\'' +
                '}';
    }

    public static class ClickBean {
        public String cmdType;
        public ParamBean param;

        @Override
        public String toString() {
            // param is printed through ParamBean.toString, or as "null" when absent.
            return "ClickBean{" +
                    "cmdType='" + cmdType + '\'' +
                    ", param=" + param +
                    '}';
        }

        public static class ParamBean {
            public String unitKey;
            /**
             * Declared as Object, so any JSON value can land here, and it prints using that
             * value's own toString.
             */
            public Object options;
            public String action;

            @Override
            public String toString() {
                return "ParamBean{" +
                        "unitKey='" + unitKey + '\'' +
                        ", options=" + options +
                        ", action='" + action + '\'' +
                        '}';
            }
        }
    }
}
