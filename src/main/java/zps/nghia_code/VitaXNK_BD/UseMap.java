package zps.nghia_code.VitaXNK_BD;

/**
 * Shows the portal's map page, the one MainActivity's drawer opens for "Bản Đồ", the way Dashboard
 * shows the home page.
 */
public class UseMap extends Dashboard {
    {
        // Runs after Dashboard's field initializer and before onCreate, so this is the URL loaded.
        link = "https://portal.example/info";
    }
}
