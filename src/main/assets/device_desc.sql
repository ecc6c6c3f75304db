-- The QR codes of the formaldehyde and CO detectors (the number is the product's device type)
insert into qrCode (qrCodeId, qrCodeNo, type, delFlag) values ('65', '65', 'hcho', 0);
insert into qrCode (qrCodeId, qrCodeNo, type, delFlag) values ('66', '66', 'co', 0);
