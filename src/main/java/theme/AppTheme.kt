package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's colours for Compose screens. */
object AppColors {
    val screenBackground = Color(0xFFFFFFFF)
    val titleText = Color(0xFF00615F)
    val buttonBackground = Color(0xFF00615F)
    val buttonText = Color(0xFFFFFFFF)
    val bodyText = Color(0xFF3D3D3D)
    val active = Color(0xFFFFC107)
    val inactive = Color(0xFFD9D9D9)
}

/** The app's font families for Compose screens. */
object AppFonts {
    val title: FontFamily = FontFamily.Serif
}

/** The app's text styles for Compose screens. */
object AppTypography {
    val body = TextStyle(color = AppColors.bodyText, fontSize = 16.sp)
    val action = TextStyle(color = AppColors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
}
