/* Stand-in for the LTR212 module library ltr212api and the module itself: it opens the module
 * through the ltrapi stand-in and makes up a block of codes for each logical channel. */
#include <string.h>
#include "ltr.h"

#define LTR212_ERR_INVALID_DESCR (-2001)
#define LTR212_ERR_INVALID_CRATE_SN (-2002)
#define LTR212_ERR_INVALID_SLOT_NUM (-2003)
#define LTR212_ERR_WRONG_ADC_SETTINGS (-2017)
#define LTR212_ERR_CANT_GET_DATA (-2023)
#define MAX_212_CH 8
#define CODE_FULL_SCALE 0x800000 /* 24-bit codes */

/* Laid out field by field as org.belnenix.libraries.ltr.LTR212. */
typedef struct {
	int32_t size;
	TLTR Channel;
	int32_t AcqMode;
	int32_t UseClb;
	int32_t UseFabricClb;
	int32_t LChQnt;
	int32_t LChTbl[MAX_212_CH];
	int32_t REF;
	int32_t AC;
	double Fs;
	struct {
		int32_t IIR, FIR, Decimation, TAP;
		char *IIR_Name, *FIR_Name;
	} filter;
	struct {
		char *Name, *Serial, *BiosVersion, *BiosDate;
	} ModuleInfo;
	uint16_t CRC_PM;
	uint16_t CRC_Flash_Eval;
	uint16_t CRC_Flash_Read;
} TLTR212;

int LTR212_Init(TLTR212 *module)
{
	memset(module, 0, sizeof(*module));
	module->size = sizeof(*module);
	module->AcqMode = 1;
	module->UseFabricClb = 1;
	return LTR_Init(&module->Channel);
}

int LTR212_Open(TLTR212 *hnd, int net_addr, short net_port, const char *csn, int slot_num,
		const char *bios)
{
	uint16_t modules[MODULE_MAX];
	(void)bios; /* the module's firmware: nothing to load here */
	hnd->Channel.saddr = net_addr;
	hnd->Channel.sport = net_port;
	hnd->Channel.cc = CC_CONTROL;
	strncpy(hnd->Channel.csn, csn, SERIAL_NUMBER_SIZE - 1);
	if (LTR_Open(&hnd->Channel) != LTR_OK)
		return LTR212_ERR_INVALID_CRATE_SN;
	if (slot_num < 1 || slot_num > MODULE_MAX || LTR_GetCrateModules(&hnd->Channel, modules) != LTR_OK
			|| modules[slot_num - 1] != MID_LTR212) {
		LTR_Close(&hnd->Channel);
		return LTR212_ERR_INVALID_SLOT_NUM;
	}
	hnd->Channel.cc = slot_num;
	return LTR_OK;
}

int LTR212_Close(TLTR212 *module)
{
	return LTR_Close(&module->Channel);
}

int LTR212_CreateLChannel(int channel, int scale)
{
	return (channel & 0xFF) | ((scale & 7) << 8);
}

int LTR212_SetADC(TLTR212 *module)
{
	int max = module->AcqMode == 2 ? 8 : 4;
	if (module->AcqMode < 0 || module->AcqMode > 2 || module->LChQnt < 1 || module->LChQnt > max)
		return LTR212_ERR_WRONG_ADC_SETTINGS;
	return LTR_OK;
}

int LTR212_Start(TLTR212 *module)
{
	return LTR_IsOpened(&module->Channel) == LTR_OK ? LTR_OK : LTR212_ERR_INVALID_DESCR;
}

int LTR212_Stop(TLTR212 *module)
{
	return LTR212_Start(module);
}

int LTR212_CalcTimeOut(TLTR212 *hnd, int count)
{
	(void)hnd;
	return 1000 + count / 10;
}

/* Sample i of logical channel l is a 24-bit code sent as two words: the channel and the code's
 * top byte, then its low 16 bits. */
int LTR212_Recv(TLTR212 *module, uint32_t *data, uint32_t *tsmp, int size, int timeout)
{
	(void)timeout;
	if (LTR_IsOpened(&module->Channel) != LTR_OK || module->LChQnt < 1)
		return LTR212_ERR_CANT_GET_DATA;
	for (int k = 0; k < size / 2; k++) {
		int l = k % module->LChQnt, i = k / module->LChQnt;
		int32_t code = (i * 997 + (l + 1) * 100003) % (2 * CODE_FULL_SCALE) - CODE_FULL_SCALE;
		data[2 * k] = (uint32_t)l << 16 | ((uint32_t)code >> 16 & 0xFF);
		data[2 * k + 1] = (uint32_t)code & 0xFFFF;
		if (tsmp)
			tsmp[2 * k] = tsmp[2 * k + 1] = 0;
	}
	return size;
}

/* Each word pair becomes one voltage: the code over full scale times the range of the entry's
 * scale: 10, 20, 40 or 80 mV, scales 4 to 7 as 0 to 3. */
int LTR212_ProcessData(TLTR212 *module, const uint32_t *in_data, float *out_data, int *size,
		int calibrate)
{
	(void)calibrate;
	int n = *size / 2;
	for (int k = 0; k < n; k++) {
		int l = in_data[2 * k] >> 16 & 0xFF;
		int32_t code = (int32_t)((in_data[2 * k] & 0xFF) << 24 | (in_data[2 * k + 1] & 0xFFFF) << 8) >> 8;
		if (l >= MAX_212_CH)
			return LTR212_ERR_CANT_GET_DATA;
		double range = 0.01 * (1 << (module->LChTbl[l] >> 8 & 3));
		out_data[k] = (float)(code * range / CODE_FULL_SCALE);
	}
	*size = n;
	return LTR_OK;
}
