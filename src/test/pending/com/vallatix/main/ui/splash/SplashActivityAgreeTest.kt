// PENDING: a method of SplashActivityTest. With the real MainActivity in the build, a first start
// whose op_status is "" opens MainActivity, not GuideActivity: to be found out with issue 9.
    @Test
    fun firstStartAgreeGoesWhereTheServerStatusSays() {
        assertEquals(GuideActivity::class.java.name, firstStartAgree(""))
        assertEquals(MainActivity::class.java.name, firstStartAgree("1"))
        runBlocking { HomeRepository().reportStatus(mapOf("report_type" to 1, "value" to "")) }
    }

