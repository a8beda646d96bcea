package com.nd.hy.androd.cache;

public final class R
{
	private R()
	{
	
	}
	
	public static final class string
	{
		
		private string()
		{
		
		}	
		
		public static final int app_name = 2131755587;
		public static final int plt_elg_china_mobile = 2131761507;
		public static final int plt_elg_china_telecom = 2131761508;
		public static final int plt_elg_china_unicom = 2131761509;
		
	}
}
