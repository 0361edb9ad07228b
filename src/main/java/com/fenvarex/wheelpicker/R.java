package com.fenvarex.wheelpicker;

public final class R {
	private R() {}

	public static final class array {
		private array() {}

		public static final int WheelArrayDefault = 2130903040;
		public static final int WheelArrayWeek = 2130903041;
	}

	public static final class attr {
		private attr() {}

		public static final int wheel_atmospheric = 2130970420;
		public static final int wheel_curtain = 2130970422;
		public static final int wheel_curtain_color = 2130970427;
		public static final int wheel_curved = 2130970428;
		public static final int wheel_cyclic = 2130970432;
		public static final int wheel_data = 2130970434;
		public static final int wheel_enable_wrap = 2130970437;
		public static final int wheel_font_path = 2130970440;
		public static final int wheel_indicator = 2130970442;
		public static final int wheel_indicator_color = 2130970446;
		public static final int wheel_indicator_size = 2130970447;
		public static final int wheel_item_align = 2130970456;
		public static final int wheel_item_space = 2130970457;
		public static final int wheel_item_text_color = 2130970458;
		public static final int wheel_item_text_size = 2130970459;
		public static final int wheel_maximum_width_text = 2130970463;
		public static final int wheel_maximum_width_text_position = 2130970464;
		public static final int wheel_same_width = 2130970469;
		public static final int wheel_selected_item_position = 2130970471;
		public static final int wheel_selected_item_text_color = 2130970472;
		public static final int wheel_visible_item_count = 2130970478;
	}

	public static final class dimen {
		private dimen() {}

		public static final int WheelIndicatorSize = 2131165184;
		public static final int WheelItemSpace = 2131165185;
		public static final int WheelItemTextSize = 2131165186;
		public static final int WheelMargins = 2131165187;
	}

	public static final class id {
		private id() {}

		public static final int left = 2131297177;
		public static final int right = 2131297694;
		public static final int center = 2131296548;
		public static final int wheel_date_picker_day = 2131298699;
		public static final int wheel_date_picker_day_tv = 2131298700;
		public static final int wheel_date_picker_hour = 2131298701;
		public static final int wheel_date_picker_hour_tv = 2131298702;
		public static final int wheel_date_picker_minute = 2131298703;
		public static final int wheel_date_picker_minute_tv = 2131298704;
		public static final int wheel_date_picker_month = 2131298705;
		public static final int wheel_date_picker_month_tv = 2131298706;
		public static final int wheel_date_picker_year = 2131298707;
		public static final int wheel_date_picker_year_tv = 2131298708;
	}

	public static final class layout {
		private layout() {}
		public static final int view_wheel_date_time_picker = 2131493531;
	}

	public static final class string {
		private string() {}

		/**
		 * 日
		 */
		public static final int Day = 2131820544;

		/**
		 * 时
		 */
		public static final int Hour = 2131820545;

		/**
		 * 分
		 */

		public static final int Minute = 2131820546;

		/**
		 * 月
		 */
		public static final int Month = 2131820547;

		/**
		 * 年
		 */
		public static final int Year = 2131820549;

	}
	public static final class styleable {
		private styleable() {}

		public static final int[] WheelPicker = {
			R.attr.wheel_atmospheric,
R.attr.wheel_curtain,
R.attr.wheel_curtain_color,
R.attr.wheel_curved,
R.attr.wheel_cyclic,
R.attr.wheel_data,
R.attr.wheel_enable_wrap,
R.attr.wheel_font_path,
R.attr.wheel_indicator,
R.attr.wheel_indicator_color,
R.attr.wheel_indicator_size,
R.attr.wheel_item_align,
R.attr.wheel_item_space,
R.attr.wheel_item_text_color,
R.attr.wheel_item_text_size,
R.attr.wheel_maximum_width_text,
R.attr.wheel_maximum_width_text_position,
R.attr.wheel_same_width,
R.attr.wheel_selected_item_position,
R.attr.wheel_selected_item_text_color,
R.attr.wheel_visible_item_count
};

		public static final int WheelPicker_wheel_atmospheric = 0;

		public static final int WheelPicker_wheel_curtain = 1;


		public static final int WheelPicker_wheel_curtain_color = 2;


		public static final int WheelPicker_wheel_curved = 3;

		public static final int WheelPicker_wheel_cyclic = 4;

		public static final int WheelPicker_wheel_data = 5;

		public static final int WheelPicker_wheel_enable_wrap = 6;

		public static final int WheelPicker_wheel_font_path = 7;


		public static final int WheelPicker_wheel_indicator = 8;

		public static final int WheelPicker_wheel_indicator_color = 9;

		public static final int WheelPicker_wheel_indicator_size = 10;

		public static final int WheelPicker_wheel_item_align = 11;

		public static final int WheelPicker_wheel_item_space = 12;

		public static final int WheelPicker_wheel_item_text_color = 13;


		public static final int WheelPicker_wheel_item_text_size = 14;


		public static final int WheelPicker_wheel_maximum_width_text = 15;


		public static final int WheelPicker_wheel_maximum_width_text_position = 16;

		public static final int WheelPicker_wheel_same_width = 17;

		public static final int WheelPicker_wheel_selected_item_position = 18;

		public static final int WheelPicker_wheel_selected_item_text_color = 19;

		public static final int WheelPicker_wheel_visible_item_count = 20;

	}
}
