/*
 * Writes a fixed-width payment remittance file one line per record, each builder opening its own
 * appending FileWriter on the file createFile chose and closing it after the record, so records
 * land in call order. Each lot is typed by an item's form code: codes in tipoServico1 give a lot
 * of A and B details, codes in tipoServico2 a lot of J, J52 and B details. Instance fields carry
 * the lot number, in-lot sequence, lot and file record counts and the lot's paid total between
 * calls. createFile must run first, and resetCounter and resetValorTotal before each lot's header
 * and details.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.caixa.pagamento._240;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import selverio.constants.ConstantsCnabBancoCaixa;
import selverio.exceptions.ExceptionValidation;
import selverio.model.vo.BorderoPagamento;
import selverio.model.vo.ConfiguracaoCnab;
import selverio.model.vo.ContaSalarioColaborador;
import selverio.model.vo.Endereco;
import selverio.model.vo.ItemBorderoPagamento;
import selverio.model.vo.RemessaCnabCobranca;
import selverio.model.vo.Titulo;
import selverio.service.impl.financeiro.cnabnovo.bancos.caixa.recebimento.UtilityCaixa;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaPagamentoCnabInterface;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.StringUtil;
import selverio.utilities.impl.financeiro.UtilityValidationCnab;

/**
 * Implements RemessaPagamentoCnabInterface by appending records to one file; the caller drives it
 * record by record, and the counters it keeps only stay consistent when file header, lot headers,
 * details, lot trailers and file trailer are written in that order.
 */
public class LayoutRemessaCaixaPagamento240 implements RemessaPagamentoCnabInterface {

    /**
     * Target of every builder's FileWriter; createFile sets it, so any builder or getFile called
     * before createFile works with null and the writers cannot open it.
     */
    private File arquivo;
    /**
     * Per instance, so each remittance keeps its own counter; resetCounter reinitialises it.
     */
    private Integer numeroSequencial;
    /**
     * Per instance, like the counters. It sums item.getValorPago() for the A and J details of
     * the current lot and is written in the lot trailer. resetValorTotal must run before the first
     * detail, or the first addition unboxes null.
     */
    private Double valorTotalPago;
    /**
     * Per instance like numeroSequencial. createFile sets it to 0, and each lot header adds 1 per
     * lot before writing it, so the first lot is 0001.
     */
    private Integer numeroTotalLotes;
    /**
     * Per instance. It is set to 0 only in createFile, so it counts across every lot of one
     * file, and buildTrailerFile writes it.
     */
    private Integer numeroRegistroArquivo;
    /**
     * Per instance. resetCounter sets it to 0, and buildTrailerPackageSegmentoA/J write it as
     * the lot's record count.
     */
    private Integer qtdeRegistroLote;

    /**
     * Performs no checks; the account, agreement and address data are checked while
     * buildHeaderFile and the lot headers write their records, each failure raising an IOException
     * with a message.
     */
    @Override
    public void dataValidationBeforeGetStarted(RemessaCnabCobranca remessaPagamento) throws ExceptionValidation {
    }

    /**
     * Only the directory argument and the sequence number shape the path; the name comes from
     * UtilityCaixa.getFileName plus ".REM", so two remittances with the same number collide.
     */
    @Override
    public void createFile(File file, String extension, Long numSequencialRemessa) throws IOException {
        arquivo = new File(file, UtilityCaixa.getFileName(numSequencialRemessa) + ".REM");

        // Refusing an existing file keeps a second run from appending onto an earlier remittance,
        // since every builder opens the file in append mode; the lot and file counters are zeroed
        // only here, so they run across all lots of this file.
        if (arquivo.exists() == false) {
            arquivo.createNewFile();
            numeroTotalLotes = 0;
            numeroRegistroArquivo = 0;
        } else {
            throw new IOException("J\u00e1 existe um arquivo com o mesmo nome na pasta selecionada!");
        }
    }

    /**
     * numeroSequencial starts at 1 because each detail writes the current value before adding 1,
     * so the first detail of a lot carries 00001; qtdeRegistroLote starts at 0 because the lot
     * header adds its own record, and without this call the first lot header unboxes null.
     */
    @Override
    public void resetCounter() {
        numeroSequencial = 1;
        qtdeRegistroLote = 0;
    }

    /**
     * Zeroes the paid total that the A and J details add to and the lot trailer writes; calling it
     * once per lot keeps one lot's total out of the next.
     */
    @Override
    public void resetValorTotal() {
        valorTotalPago = 0D;
    }

    /**
     * Writes the single file header record and counts it as record 1 of the file; it also acts as
     * the gate for the company's bank data, throwing IOException with a specific message at the
     * first value that fails.
     */
    @Override
    public void buildHeaderFile(RemessaCnabCobranca remessaPagamento) throws IOException {
        // The second FileWriter argument true opens in append mode, so this record follows
        // whatever earlier builders wrote; a writer opened without it would truncate the file.
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter printWriter = new PrintWriter(fileWriter);


        // The widths noted on the appends of this record add up to 240 columns, the length
        // validationBeforePrint passes to validationBeforePrintCnab.
        printWriter.append("104"); //3
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 4)); //4
        printWriter.append("0"); //1
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 9)); //9
        // Company registration type and number come from the company's Pessoa; the number is
        // passed through StringUtil.refina and padded to 14 columns.
        printWriter.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaPagamento.getEmpresa().getPessoa())); //1
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaPagamento.getEmpresa().getPessoa().getComplemento().getCnpj()), 14)); //14
        String convenioPagamento = remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento();

        // The checks nest in field order: agreement number, agency number, agency digit, razão
        // code, account number, account digit; only when all pass do the remaining fields, the
        // counter update and the newline get written.
        if (convenioPagamento != null && !convenioPagamento.isEmpty()) {
            // Agreement length must be 1 to 6 characters; for example "12345" is padded to 6
            // columns with completarComBrancoDireita, while a 7-character value stops here with
            // the message about exceeding 6 characters.
            if (convenioPagamento.length() <= 6) {
                printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento(), 6)); //6
                printWriter.append("01"); //2
                printWriter.append("T"); //1
                printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); //1
                printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 3)); //3
                printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 4)); //4
                printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 3)); //3
                if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia() != null) {
                    printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5)); //5
                    // The agency check digit must be exactly one character, because it fills a
                    // one-column field and is appended as is without padding; a null or a
                    // two-character digit both raise the same message.
                    if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia() != null && remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia().length() == 1) {
                        printWriter.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia()); //1
                        if ((remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumRazaoContaBancaria() != null)) {
                            // Both a null NumRazaoContaBancaria and a null or empty code throw the
                            // same razão message, so the maintainer sees one error for either
                            // cause.
                            if ((remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumRazaoContaBancaria().getCodigo() != null)
                                    && (!remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumRazaoContaBancaria().getCodigo().isEmpty())) {
                                printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumRazaoContaBancaria().getCodigo(), 4)); //4
                            } else {
                                throw new IOException("A Conta utilizada pela Empresa est\u00e1 sem o N\u00famero da Raz\u00e3o Conta Banc\u00e1ria. ");
                            }
                            if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta() != null) {
                                printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta(), 8)); //8
                                // As with the agency digit, the account digit must be exactly one
                                // character since it is appended unpadded into one column.
                                if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta() != null && remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta().length() == 1) {
                                    printWriter.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta()); //1
                                    printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); //1
                                    // Names over 30 characters are cut to their first 30 and
                                    // uppercased; a 12-character name is padded to 30 and then
                                    // uppercased, so the field is 30 columns either way.
                                    if (remessaPagamento.getEmpresa().getPessoa().getNome().length() > 30) {
                                        printWriter.append(remessaPagamento.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase());
                                    } else {
                                        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getEmpresa().getPessoa().getNome(), 30).toUpperCase()); //30
                                    }
                                    printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("CAIXA ECONOMICA FEDERAL", 30)); //30
                                    printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 10)); //10
                                    printWriter.append("1"); //1
                                    // Generation date and time come from the remittance, formatted
                                    // by UtilityArquivoCnab into 8 and 6 columns.
                                    printWriter.append(UtilityArquivoCnab.formatarDatas8Digitos(remessaPagamento.getDataHora())); //8
                                    printWriter.append(UtilityArquivoCnab.getHoraGeracao(remessaPagamento.getHoraGeracao())); //6

                                    // The remittance's file sequence number is padded to 6
                                    // columns; a null value throws NullPointerException at
                                    // toString.
                                    printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getNumeroSequenciaArquivo().toString(), 6));
                                    printWriter.append("080"); //3
                                    printWriter.append("01600"); //5
                                    printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 20)); //20
                                    // The remittance identifier goes into a 20-column field padded
                                    // with completarComBrancoDireita.
                                    printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getIdentificador().toString(), 20)); //20
                                    printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 11)); //11
                                    printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 3)); //3
                                    printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 3)); //3
                                    printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 2)); //2
                                    printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 10)); //10
                                    // File header counts as record 1; createFile had set
                                    // numeroRegistroArquivo to 0, so every later record continues
                                    // from here.
                                    numeroRegistroArquivo += 1;
                                    // println ends the record with the platform line separator;
                                    // flush and close push the record to disk before the next
                                    // builder opens its own writer.
                                    printWriter.println();
                                    printWriter.flush();
                                    printWriter.close();

                                } else {
                                    throw new IOException("A Conta utilizada pela Empresa est\u00e1 sem d\u00edgito ou o d\u00edgito informado cont\u00e9m mais "
                                            + "de um caractere. ");
                                }

                            } else {
                                throw new IOException("A Conta utilizada pela Empresa est\u00e1 sem o N\u00famero da Conta. ");
                            }

                        } else {
                            throw new IOException("A Conta utilizada pela Empresa est\u00e1 sem o N\u00famero da Raz\u00e3o Conta Banc\u00e1ria. ");
                        }
                    } else {
                        throw new IOException("A Ag\u00eancia utilizada pela Empresa est\u00e1 sem o d\u00edgito verificador ou o d\u00edgito cont\u00e9m mais"
                                + " de um caractere. ");
                    }

                } else {
                    throw new IOException("A Conta utilizada pela Empresa est\u00e1 sem o n\u00famero da Ag\u00eancia. ");
                }
            } else {
                throw new IOException("O Codigo de Conv\u00eanio de Pagamento excede a quantidade permitida no layout de 6 caracteres!");
            }
        } else {
            throw new IOException("No cadastro da Agencia Valores est\u00e1 faltando informar o n\u00famero do Conv\u00eanio de Pagamento!");
        }

    }

    /**
     * Chooses the lot header from the item's form code; a code in tipoServico1 gives the A-type
     * header, otherwise one in tipoServico2 gives the J-type header, and a code in neither writes
     * nothing and leaves numeroTotalLotes and the record counts unchanged.
     */
    @Override
    public void buildHeaderPackage(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
        if (ConstantsCnabBancoCaixa.tipoServico1.contains(item.getFormaLancamento().getCodigo())) {
            buildHeaderPackageSegmentoA(remessaPagamento, item);
        } else if (ConstantsCnabBancoCaixa.tipoServico2.contains(item.getFormaLancamento().getCodigo())) {
            buildHeaderPackageSegmentoJ(remessaPagamento, item);
        }
    }

    /**
     * Writes the details of every item of the bordero into the current lot, using the same code
     * tests as the lot header, so the bordero's items are expected to share the lot's type.
     */
    @Override
    public void buildDetail(BorderoPagamento borderoPagto, ConfiguracaoCnab configuracao) throws IOException {
        // Per item the record order is A then B, or J then J52 then B; a code in neither set still
        // gets a B record, and each of these records advances numeroSequencial, so an item yields
        // two or three consecutive sequence numbers.
        for (ItemBorderoPagamento item : borderoPagto.getItemBordero()) {
            if (ConstantsCnabBancoCaixa.tipoServico1.contains(item.getFormaLancamento().getCodigo())) {
                buildDetailSegmentoA(item, configuracao );//segmento A
            } else if (ConstantsCnabBancoCaixa.tipoServico2.contains(item.getFormaLancamento().getCodigo())) {
                buildDetailSegmentoJ(item, configuracao ); //segmento J
                buildDetailSegmentoJ52(item, configuracao, borderoPagto);
            }
            buildDetailSegmentoB(item, configuracao );// segmento B
        }
    }

    /**
     * Writes the J detail for a title paid by its bar code, taking amounts from the title and the
     * payment date and paid value from the item, and adds the paid value to the lot total.
     */
    private void buildDetailSegmentoJ(ItemBorderoPagamento item, ConfiguracaoCnab configuracao ) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter printWriter = new PrintWriter(fileWriter);
        Titulo titulo = item.getItemLiberacao().getTitulo();

        printWriter.append("104"); //3
        // Lot number repeats the value the lot header set, and the in-lot sequence is the current
        // numeroSequencial; both are padded, to 4 and 5 columns.
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4)); //4
        printWriter.append("3"); //1
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));//5
        printWriter.append("J"); //1
        printWriter.append("0"); //1
        printWriter.append("00"); //2

        // The bar code is cut into consecutive slices of 3, 1, 1, 4, 10 and 25 characters,
        // covering positions 0 to 44; a code shorter than 44 characters throws
        // StringIndexOutOfBoundsException here, and characters past 44 are dropped.
        printWriter.append(titulo.getCodigoDeBarras().substring(0, 3)); //3
        printWriter.append(titulo.getCodigoDeBarras().substring(3, 4)); //1
        printWriter.append(titulo.getCodigoDeBarras().substring(4, 5)); //1
        printWriter.append(titulo.getCodigoDeBarras().substring(5, 9)); //4
        printWriter.append(titulo.getCodigoDeBarras().substring(9, 19)); //10
        printWriter.append(titulo.getCodigoDeBarras().substring(19, 44)); //25

        // The title person's name is passed through StringUtil.substituiCaractereEspecial, then
        // cut to 30 or padded to 30 and uppercased.
        String nomeSacado = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getNome());
        if (nomeSacado.length() > 30) {
            printWriter.append(nomeSacado.substring(0, 30).toUpperCase());
        } else {
            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(nomeSacado, 30).toUpperCase()); //30
        }
        printWriter.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataVencimento())); //8
        // Amounts are formatted with 2 decimals by ContatoFormatUtil.formataNumero, passed through
        // StringUtil.refina and padded to 15 columns with completarComZeroEsquerda.
        String valorTitulo = ContatoFormatUtil.formataNumero(titulo.getValor(), 2);

        valorTitulo = StringUtil.refina(valorTitulo);
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorTitulo, 15)); //15

        // Discount and abatement are summed before formatting, so the field holds one combined
        // amount; for example 10.00 and 5.50 are written as the amount 15.50.
        String valorDescontoAbatimento = ContatoFormatUtil.formataNumero(titulo.getDescontoFinanceiro() + titulo.getVrAbatimento(), 2);
        valorDescontoAbatimento = StringUtil.refina(valorDescontoAbatimento);
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorDescontoAbatimento, 15)); //15

        // Interest and fine amounts are likewise summed into one field before formatting.
        String valorMoraMulta = ContatoFormatUtil.formataNumero(titulo.getValorJurosEmbutido() + titulo.getValorMultaEmbutida(), 2);
        valorMoraMulta = StringUtil.refina(valorMoraMulta);
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorMoraMulta, 15)); //15
        printWriter.append(UtilityArquivoCnab.formatarDatas8Digitos(item.getDataPagamento())); //8

        String valorPagamento = ContatoFormatUtil.formataNumero(item.getValorPago(), 2);
        valorPagamento = StringUtil.refina(valorPagamento);
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorPagamento, 15)); //15

        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15)); //15
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 6)); //6

        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 14)); //14
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 9)); //9
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 11)); //11
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("9", 2)); //2
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 6)); //6
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 10)); //10

        // Only the paid value of the item is added to the lot total, not the title value, so the
        // trailer sums what is actually being paid.
        this.valorTotalPago = this.valorTotalPago + item.getValorPago();
        // Adds 1 to the in-lot sequence and to both record counts, so the J52 written right after
        // this carries the next sequence number.
        numeroSequencial += 1;
        numeroRegistroArquivo += 1;
        qtdeRegistroLote += 1;
        printWriter.println();
        printWriter.flush();
        printWriter.close();
    }

    /**
     * Writes the J52 record that follows each J detail, naming the company as payer and the
     * title's person in the next two name blocks.
     */
    private void buildDetailSegmentoJ52(ItemBorderoPagamento item, ConfiguracaoCnab configuracao, BorderoPagamento borderoPagto) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter printWriter = new PrintWriter(fileWriter);
        Titulo titulo = item.getItemLiberacao().getTitulo();

        printWriter.append("104"); //3
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4)); //4
        printWriter.append("3"); //1
        // numeroSequencial was already advanced by the J detail, so if the J was 00001 this record
        // is 00002.
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));//5
        printWriter.append("J"); //1
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); //1
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 2)); //2
        printWriter.append("52"); //2
        // Company registration type and number fill the payer block, the number padded to 15
        // columns here instead of the 14 used in the headers.
        printWriter.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(borderoPagto.getEmpresa().getPessoa())); //1
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(borderoPagto.getEmpresa().getPessoa().getComplemento().getCnpj()), 15)); //15

        String nomePagador = StringUtil.substituiCaractereEspecial(borderoPagto.getEmpresa().getPessoa().getNome());
        if (nomePagador.length() > 40) {
            printWriter.append(nomePagador.substring(0, 40).toUpperCase()); //40
        } else {
            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(nomePagador, 40).toUpperCase()); //40
        }

        // Both the beneficiary block and the next block are filled from the title's Pessoa, so the
        // two blocks carry the same registration and name; each name is cut to 40 or padded to 40
        // and uppercased.
        printWriter.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(titulo.getPessoa())); //1
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getPessoa().getComplemento().getCnpj()), 15)); //15
        String nomeBeneficiario = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getNome());

        if (nomeBeneficiario.length() > 40) {
            printWriter.append(nomeBeneficiario.substring(0, 40).toUpperCase()); //40
        } else {
            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(nomeBeneficiario, 40).toUpperCase()); //40
        }

        printWriter.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(titulo.getPessoa())); //1
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getPessoa().getComplemento().getCnpj()), 15)); //15
        String nomeSacadorAvalista = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getNome());

        if (nomeSacadorAvalista.length() > 40) {
            printWriter.append(nomeSacadorAvalista.substring(0, 40).toUpperCase()); //40
        } else {
            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(nomeSacadorAvalista, 40).toUpperCase()); //40
        }

        // A 53-column blank filler ends the record; J52 adds nothing to valorTotalPago.
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 53)); //53

        // J52 adds to numeroRegistroArquivo and qtdeRegistroLote like the other detail builders,
        // so the file and lot trailers count these records.
        numeroSequencial += 1;
        numeroRegistroArquivo += 1;
        qtdeRegistroLote += 1;
        printWriter.println();
        printWriter.flush();
        printWriter.close();
    }

    /**
     * Uses the same form code tests as buildHeaderPackage; the item given should be of the lot's
     * type, because a code in neither set writes no trailer and leaves all counters unchanged.
     */
    @Override
    public void buildTrailerPackge(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
        if (ConstantsCnabBancoCaixa.tipoServico1.contains(item.getFormaLancamento().getCodigo())) {
            buildTrailerPackageSegmentoA();
        } else if (ConstantsCnabBancoCaixa.tipoServico2.contains(item.getFormaLancamento().getCodigo())) {
            buildTrailerPackageSegmentoJ();
        }
    }

    /**
     * Writes the last record of the file with the lot count and total record count; it must come
     * after every lot trailer, since records append in call order.
     */
    @Override
    public void buildTrailerFile() throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter printWriter = new PrintWriter(fileWriter);

        printWriter.append("104"); //3
        printWriter.append("9999"); //4
        printWriter.append("9"); //1
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 9)); //9
        // The counter is raised before it is written, so the total includes this trailer; for a
        // file with one lot of one A item, header 1, lot header 2, A 3, B 4, lot trailer 5 and
        // this record 6 give 000006.
        numeroRegistroArquivo += 1;
        // numeroTotalLotes counts the lots opened through buildHeaderPackageSegmentoA and
        // buildHeaderPackageSegmentoJ.
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 6)); //6
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroRegistroArquivo.toString(), 6)); //6
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6)); //6
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 205)); //205
        printWriter.println();
        printWriter.flush();
        printWriter.close();
    }

    /**
     * Checks the written file against a record length of 240 through UtilityArquivoCnab, so it
     * belongs after buildTrailerFile.
     */
    @Override
    public void validationBeforePrint() throws FileNotFoundException, IOException {
        UtilityArquivoCnab.validationBeforePrintCnab(getFile(), 240);
    }

    /**
     * Returns the file chosen by createFile, or null if createFile has not run.
     */
    @Override
    public File getFile() throws IOException {
        return arquivo;
    }

    /**
     * This overload always throws UnsupportedOperationException; lot headers are written through
     * the overload that takes an item, whose form code decides the lot type.
     */
    @Override
    public void buildHeaderPackage(RemessaCnabCobranca remessaPagamento) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Writes the header for an A-type lot, taking service type and form code from the item and the
     * company's agency, account and address data; unlike the J-type header it uses the payroll
     * agreement number.
     */
    public void buildHeaderPackageSegmentoA(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter printWriter = new PrintWriter(fileWriter);
        // numeroTotalLotes is raised before it is written, so the first lot of a file is 0001 and
        // the details and trailer that follow reuse this number.
        numeroTotalLotes += 1;
        printWriter.append("104"); //3
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4)); //4
        printWriter.append("1"); //1
        printWriter.append("C"); //1
        // Service type and form code are appended unpadded into 2-column fields, so their codes
        // must already be 2 characters.
        printWriter.append(item.getFormaLancamento().getTipoServico().getCodigo()); //2
        printWriter.append(item.getFormaLancamento().getCodigo()); //2
        printWriter.append("041"); //3
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); //1
        printWriter.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaPagamento.getEmpresa().getPessoa())); //1
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaPagamento.getEmpresa().getPessoa().getComplemento().getCnpj()), 14)); //14

        // The payroll agreement is only checked for null and is padded with
        // completarComZeroEsquerda, whereas the J-type header and the file header pad the regular
        // agreement with completarComBrancoDireita after a length check.
        if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamentoFolha() != null) {
            printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamentoFolha(), 6)); //6
            printWriter.append("06"); //2
            printWriter.append("0001"); //4
            printWriter.append("01"); //2
            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 6)); //6

            if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia() != null) {
                printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5)); //5
                if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia() != null && remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia().length() == 1) {
                    printWriter.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia()); //1
                    // The razão code is read without the null and empty checks the file header
                    // performs before writing it.
                    printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumRazaoContaBancaria().getCodigo(), 4)); //4 Nr Conta Tipo Conta Bancaria
                    if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta() != null) {
                        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta(), 8)); //8
                        if (remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta() != null && remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta().length() == 1) {
                            printWriter.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta()); //1
                            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

                            // The company name here is cut or padded to 30 but, unlike in the file
                            // header, not uppercased.
                            String nomeEmpresa = remessaPagamento.getEmpresa().getPessoa().getNome();
                            if (nomeEmpresa.length() <= 30) {
                                printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(nomeEmpresa, 30)); //30
                            } else {
                                printWriter.append(nomeEmpresa.substring(0, 30)); //30
                            }

                            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 40)); //40

                            // Street name is cut to its first 30 characters or padded to 30.
                            String logradouro = remessaPagamento.getEmpresa().getPessoa().getEndereco().getLogradouro();
                            if (logradouro.length() <= 30) {
                                printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(logradouro, 30)); //30
                            } else {
                                printWriter.append(logradouro.substring(0, 30)); //30
                            }

                            // The address number must be at most 5 characters because it fills a
                            // 5-column field; "123" is padded to 5, while "123456" throws the
                            // message stating 99999 as the largest allowed number.
                            if (remessaPagamento.getEmpresa().getPessoa().getEndereco().getNumero().length() <= 5) {
                                printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getEmpresa().getPessoa().getEndereco().getNumero(), 5)); //5

                                String complemento = remessaPagamento.getEmpresa().getPessoa().getEndereco().getComplemento();
                                // A null complement is treated as empty, so it becomes 15 columns
                                // of padding.
                                if (complemento == null) {
                                    complemento = "";
                                }
                                if (complemento.length() <= 15) {
                                    printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(complemento, 15)); //15
                                } else {
                                    printWriter.append(complemento.substring(0, 15)); //15
                                }

                                String cidade = remessaPagamento.getEmpresa().getPessoa().getEndereco().getCidade().getDescricao();
                                if (cidade.length() <= 20) {
                                    printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(cidade, 20)); //20
                                } else {
                                    printWriter.append(cidade.substring(0, 20)); //20
                                }
                                // Selectors 1 and 2 of getDadosCep fill the 5-column and 3-column
                                // parts of the postal code; the company name is passed along as
                                // well.
                                printWriter.append(UtilityArquivoCnab.getDadosCep(remessaPagamento.getEmpresa().getPessoa().getEndereco().getCep(), 1, remessaPagamento.getEmpresa().getPessoa().getNome())); //5
                                printWriter.append(UtilityArquivoCnab.getDadosCep(remessaPagamento.getEmpresa().getPessoa().getEndereco().getCep(), 2, remessaPagamento.getEmpresa().getPessoa().getNome())); //3
                                // State abbreviation is appended unpadded into a 2-column field.
                                printWriter.append(remessaPagamento.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla()); //2
                                printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 8)); //8
                                printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 10)); //10

                                // This header adds to the file and lot record counts, as the J lot
                                // header does.
                                numeroRegistroArquivo += 1;
                                qtdeRegistroLote += 1;

                                printWriter.println();
                                printWriter.flush();
                                printWriter.close();
                            } else {
                                throw new IOException("Para este arquivo de remessa, n\u00famero do endere\u00e7o da ag\u00eancia n\u00e3o pode conter mais de 5 d\u00edgitos. Maior n\u00famero permitido: N\u00ba: 99999");
                            }
                        } else {
                            throw new IOException("A Conta utilizada pela Empresa est\u00e1 sem d\u00edgito ou o d\u00edgito informado cont\u00e9m mais"
                                    + " de um caractere. ");
                        }
                    } else {
                        throw new IOException("A Conta utilizada pela Empresa est\u00e1 sem o N\u00famero da Conta. ");
                    }
                } else {
                    throw new IOException("A Ag\u00eancia utilizada pela Empresa est\u00e1 sem o d\u00edgito verificador ou o d\u00edgito cont\u00e9m mais "
                            + "de um caractere. ");
                }
            } else {
                throw new IOException("A Conta utilizada pela Empresa est\u00e1 sem o n\u00famero da Ag\u00eancia. ");
            }
        } else {
            throw new IOException("No cadastro da Agencia Valores est\u00e1 faltando informar o numero do Conv\u00eanio de Pagamento Folha");
        }
    }

    /**
     * Writes the A detail for a credit to the account in the item's ContaSalarioColaborador,
     * adding the paid value to the lot total.
     */
    private void buildDetailSegmentoA(ItemBorderoPagamento item, ConfiguracaoCnab configuracao ) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter printWriter = new PrintWriter(fileWriter);

        printWriter.append("104"); //3
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4)); //4
        printWriter.append("3"); //1
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));//5
        printWriter.append("A"); //1
        printWriter.append("0"); //1
        printWriter.append("00"); //2

        printWriter.append("000"); //3
        // Bank, agency, agency digit, razão code and account come from the recipient's own
        // account, not from the company's account used in the headers.
        ContaSalarioColaborador dadosContaPessoa = item.getContaBancaria();
        // Bank number is appended without padding into a 3-column field.
        printWriter.append(dadosContaPessoa.getInstituicaoValor().getNrBanco()); //3
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(dadosContaPessoa.getAgencia(), 5)); //5
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(dadosContaPessoa.getDvAgencia(), 1)); //1
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(dadosContaPessoa.getNumRazaoContaBancaria().getCodigo(), 4)); //4
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(dadosContaPessoa.getContaCorrente(), 8)); //8

        // A two-character account digit keeps only its first character, so "12" writes "1"; any
        // other length is written as is, so one character fits the one-column field.
        String digitoConta = dadosContaPessoa.getDvContaCorrente().length() == 2 ? dadosContaPessoa.getDvContaCorrente().substring(0, 1) : dadosContaPessoa.getDvContaCorrente();
        printWriter.append(digitoConta); //1

        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); //1
        // Recipient name comes from the title's Pessoa and is cut or padded to 30 without
        // uppercasing.
        String nomePessoa = item.getItemLiberacao().getTitulo().getPessoa().getNome();
        if (nomePessoa.length() <= 30) {
            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(nomePessoa, 30)); //30
        } else {
            printWriter.append(nomePessoa.substring(0, 30)); //30
        }

        // Title identifier is padded to 6 columns with completarComZeroEsquerda.
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(item.getItemLiberacao().getTitulo().getIdentificador().toString(), 6));
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 13)); //13
        printWriter.append("1"); //1
        printWriter.append(UtilityArquivoCnab.formatarDatas8Digitos(item.getDataPagamento())); //8
        printWriter.append("BRL"); //3

        // A zero amount is written before the payment amount field, which holds the item's paid
        // value.
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("0", 15)); //15
        // The sum is updated before the record is finished, so an exception later in this method
        // still leaves the value counted in valorTotalPago.
        valorTotalPago = valorTotalPago + item.getValorPago();
        String valorSalarioLiquido = ContatoFormatUtil.formataNumero(item.getValorPago(), 2);
        valorSalarioLiquido = StringUtil.refina(valorSalarioLiquido);
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorSalarioLiquido, 15)); //15
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 9)); //9
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 3)); //3
        printWriter.append("01"); //2
        printWriter.append("N"); //1
        printWriter.append("1"); //1
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 2)); //2
        printWriter.append("00"); //2
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8)); //8
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15)); //15
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 40)); //40
        printWriter.append("00"); //2
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 10)); //10
        printWriter.append("0"); //1
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 10)); //10
        // Adds 1 to the in-lot sequence and to the file and lot record counts; the B record
        // written next for the same item takes the following sequence number.
        numeroSequencial += 1;
        numeroRegistroArquivo += 1;
        qtdeRegistroLote += 1;

        printWriter.println();
        printWriter.flush();
        printWriter.close();
    }

    /**
     * Writes the header for a J-type lot; it checks the regular agreement like buildHeaderFile and
     * validates the company address before writing it.
     */
    private void buildHeaderPackageSegmentoJ(RemessaCnabCobranca remessaPagamento, ItemBorderoPagamento item) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter printWriter = new PrintWriter(fileWriter);

        numeroTotalLotes += 1;
        printWriter.append("104"); //3
        // The lot number column of this header is filled from numeroTotalLotes, the same value the
        // J details and the J trailer use. This header increments numeroTotalLotes first.
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4)); //4
        printWriter.append("1"); //1
        printWriter.append("C"); //1
        printWriter.append(item.getFormaLancamento().getTipoServico().getCodigo()); //2
        printWriter.append(item.getFormaLancamento().getCodigo()); //2
        printWriter.append("041"); //3
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); //1
        printWriter.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaPagamento.getEmpresa().getPessoa())); //1
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaPagamento.getEmpresa().getPessoa().getComplemento().getCnpj()), 14)); //14

        // Agreement must be non-null, non-empty and at most 6 characters, with the same messages
        // as the file header.
        String convenioPagamento = remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento();

        if (convenioPagamento != null && !convenioPagamento.isEmpty()) {
            if (convenioPagamento.length() <= 6) {
                printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumeroConvenioPagamento(), 6)); //6
                // This header writes "07" where the A-type header writes "06"; the rest of the
                // block mirrors it.
                printWriter.append("07"); //2
                printWriter.append("0001"); //4
                printWriter.append("01"); //2
                printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 6)); //6
                // Agency, digits, razão code and account are written here without the null and
                // length checks the file header applies to the same fields.
                printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5)); //5
                printWriter.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia()); //1
                printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNumRazaoContaBancaria().getCodigo(), 4)); //4
                printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getNrConta(), 8)); //8
                printWriter.append(remessaPagamento.getBorderoPagamento().getCarteiraCobranca().getContaValor().getDvConta()); //1
                printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 1)); //1
                if (remessaPagamento.getEmpresa().getPessoa().getNome().length() > 30) {
                    printWriter.append(remessaPagamento.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase());
                } else {
                    printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(remessaPagamento.getEmpresa().getPessoa().getNome(), 30).toUpperCase()); //30
                }
                printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 40)); //40
                // A company without an address throws before any address field is written.
                if (remessaPagamento.getEmpresa().getPessoa().getEndereco() != null) {
                    Endereco enderecoEmpresa = remessaPagamento.getEmpresa().getPessoa().getEndereco();
                    // isValidAddress returns an error text for the address; a non-null non-empty
                    // text is thrown as the IOException message, while null or empty means the
                    // address passed.
                    String erro = UtilityValidationCnab.isValidAddress(enderecoEmpresa, remessaPagamento.getEmpresa().getPessoa());
                    if (erro != null && !erro.isEmpty()) {
                        throw new IOException(erro);
                    } else {
                        // The street is uppercased, passed through substituiCaractereEspecial and
                        // then cut or padded to 30.
                        String endereco = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getLogradouro().toUpperCase());
                        if (endereco.length() > 30) {
                            printWriter.append(endereco.substring(0, 30).toUpperCase());
                        } else {
                            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(endereco, 30).toUpperCase()); //30
                        }
                        // A null number or one longer than 5 characters throws, so "1500" is
                        // padded to 5 while "123456" stops the lot header.
                        if ((enderecoEmpresa.getNumero() != null) && (enderecoEmpresa.getNumero().length() <= 5)) {
                            printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(enderecoEmpresa.getNumero(), 5)); //5
                            // A null complement becomes empty and then 15 columns of padding;
                            // otherwise it is uppercased, passed through
                            // substituiCaractereEspecial and cut or padded to 15.
                            String complemento = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getComplemento() != null ? enderecoEmpresa.getComplemento().toUpperCase() : "");
                            if (complemento.length() > 15) {
                                printWriter.append(complemento.substring(0, 15).toUpperCase());
                            } else {
                                printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(complemento, 15).toUpperCase()); //15
                            }
                            // City is passed through substituiCaractereEspecial, uppercased and
                            // cut or padded to 20.
                            String cidade = StringUtil.substituiCaractereEspecial(enderecoEmpresa.getCidade().getDescricao());
                            if (cidade.length() > 20) {
                                printWriter.append(cidade.toUpperCase().substring(0, 20));
                            } else {
                                printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(cidade.toUpperCase(), 20)); //20
                            }
                            printWriter.append(UtilityArquivoCnab.getDadosCep(enderecoEmpresa.getCep(), 1, remessaPagamento.getEmpresa().getPessoa().getNome())); //5
                            printWriter.append(UtilityArquivoCnab.getDadosCep(enderecoEmpresa.getCep(), 2, remessaPagamento.getEmpresa().getPessoa().getNome())); //3
                            // Unlike the A-type header, the state abbreviation is padded to 2
                            // columns.
                            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoEmpresa.getCidade().getUf().getSigla(), 2)); //2
                            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 8)); //8
                            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 10)); //10

                            // The lot header counts as the lot's first record, so after
                            // resetCounter qtdeRegistroLote becomes 1.
                            numeroRegistroArquivo += 1;
                            qtdeRegistroLote += 1;

                            printWriter.println();
                            printWriter.flush();
                            printWriter.close();
                        } else {
                            throw new IOException("N\u00famero do endere\u00e7o da Empresa \u00e9 Obrigat\u00f3rio e n\u00e3o poder\u00e1 ultrapassar 5 caracteres. ");
                        }
                    }
                } else {
                    throw new IOException("Empresa est\u00e1 sem Endere\u00e7o, certifique-se desta opera\u00e7\u00e3o!");
                }
            } else {
                throw new IOException("O Codigo de Conv\u00eanio de Pagamento excede a quantidade permitida no layout de 6 caracteres!");
            }
        } else {
            throw new IOException("No cadastro da Agencia Valores est\u00e1 faltando informar o n\u00famero do Conv\u00eanio de Pagamento!");
        }
    }

    /**
     * Writes the J-type lot trailer with the lot's record count and paid total.
     */
    private void buildTrailerPackageSegmentoJ() throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter printWriter = new PrintWriter(fileWriter);

        printWriter.append("104"); //3
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4)); //4
        printWriter.append("5"); //1
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 9)); //9
        // Both counts are raised before writing, so the lot count includes this trailer; a lot of
        // one J item counts header 1, J 2, J52 3, B 4 and trailer 5, written as 000005.
        numeroRegistroArquivo += 1;
        qtdeRegistroLote += 1;
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(qtdeRegistroLote.toString(), 6)); //6

        // The total is what J details added since the last resetValorTotal, formatted with 2
        // decimals, passed through refina and padded to 18 columns.
        String valorTotalGeral = ContatoFormatUtil.formataNumero(valorTotalPago, 2);

        valorTotalGeral = StringUtil.refina(valorTotalGeral);
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorTotalGeral, 18)); //18
        // These two zero-filled fields are padded from an empty string, whereas the A-type trailer
        // pads "0".
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 18)); //18
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6)); //6
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 165)); //165
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 10)); //10
        printWriter.println();
        printWriter.flush();
        printWriter.close();
    }

    /**
     * Writes the A-type lot trailer; it matches the J-type trailer except that its two zero fields
     * are padded from "0".
     */
    private void buildTrailerPackageSegmentoA() throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter printWriter = new PrintWriter(fileWriter);

        printWriter.append("104"); //3
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4)); //4
        printWriter.append("5"); //1
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 9)); //9
        // The trailer counts itself before writing; a lot of two A items counts header 1, A 2, B
        // 3, A 4, B 5 and trailer 6.
        numeroRegistroArquivo += 1;
        qtdeRegistroLote += 1;
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(qtdeRegistroLote.toString(), 6)); //6

        // For two A items paid 100.00 and 50.50, valorTotalPago is 150.5 and is written as that
        // amount with 2 decimals, padded to 18 columns.
        String valorTotalGeral = ContatoFormatUtil.formataNumero(valorTotalPago, 2);

        valorTotalGeral = StringUtil.refina(valorTotalGeral);
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(valorTotalGeral, 18)); //18
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("0", 18)); //18
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("0", 6)); //6
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 165)); //165
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 10)); //10
        printWriter.println();
        printWriter.flush();
        printWriter.close();
    }

    /**
     * Writes the B record with the title person's registration and address after every item's A or
     * J detail; it carries the payment date but no amounts.
     */
    private void buildDetailSegmentoB(ItemBorderoPagamento item, ConfiguracaoCnab configuracao ) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter printWriter = new PrintWriter(fileWriter);

        printWriter.append("104"); //3
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroTotalLotes.toString(), 4)); //4
        printWriter.append("3"); //1
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));//5
        printWriter.append("B"); //1
        printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 3)); //3

        // Registration type and number come from the title's Pessoa, the number passed through
        // refina and padded to 14.
        printWriter.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(item.getItemLiberacao().getTitulo().getPessoa())); //1
        printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(item.getItemLiberacao().getTitulo().getPessoa().getComplemento().getCnpj()), 14)); //14

        // Street name is cut to 30 or padded to 30 without uppercasing.
        String logradouro = item.getItemLiberacao().getTitulo().getPessoa().getEndereco().getLogradouro();
        if (logradouro.length() <= 30) {
            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(logradouro, 30)); //30
        } else {
            printWriter.append(logradouro.substring(0, 30)); //30
        }

        // The address number must be at most 5 characters; a longer one throws before the record
        // is counted, with a message naming the person's identifier and name.
        if (item.getItemLiberacao().getTitulo().getPessoa().getEndereco().getNumero().length() <= 5) {
            printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda(item.getItemLiberacao().getTitulo().getPessoa().getEndereco().getNumero(), 5)); //5
            String complemento = item.getItemLiberacao().getTitulo().getPessoa().getEndereco().getComplemento();
            if (complemento == null) {
                complemento = "";
            }
            if (complemento.length() <= 15) {
                printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(complemento, 15)); //15
            } else {
                printWriter.append(complemento.substring(0, 15)); //15

            }

            // Neighbourhood is cut or padded to 15 columns.
            String bairro = item.getItemLiberacao().getTitulo().getPessoa().getEndereco().getBairro();
            if (bairro.length() <= 15) {
                printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(bairro, 15)); //15
            } else {
                printWriter.append(bairro.substring(0, 15)); //15
            }

            // City is cut or padded to 20 columns.
            String cidade = item.getItemLiberacao().getTitulo().getPessoa().getEndereco().getCidade().getDescricao();
            if (cidade.length() <= 20) {
                printWriter.append(UtilityArquivoCnab.completarComBrancoDireita(cidade, 20)); //20
            } else {
                printWriter.append(cidade.substring(0, 20)); //20
            }
            // Selectors 1 and 2 of getDadosCep fill the 5-column and 3-column parts of the postal
            // code.
            printWriter.append(UtilityArquivoCnab.getDadosCep(item.getItemLiberacao().getTitulo().getPessoa().getEndereco().getCep(), 1, item.getItemLiberacao().getTitulo().getPessoa().getNome())); //5
            printWriter.append(UtilityArquivoCnab.getDadosCep(item.getItemLiberacao().getTitulo().getPessoa().getEndereco().getCep(), 2, item.getItemLiberacao().getTitulo().getPessoa().getNome())); //3
            // The state abbreviation is appended unpadded into 2 columns.
            printWriter.append(item.getItemLiberacao().getTitulo().getPessoa().getEndereco().getCidade().getUf().getSigla()); //2
            // Payment date comes from the item, formatted into 8 columns.
            printWriter.append(UtilityArquivoCnab.formatarDatas8Digitos(item.getDataPagamento())); //8
            //InformandoOS valores de ZERO pois estaremos informando no segmento A
            printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("0", 15)); //15
            printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("0", 15)); //15
            printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("0", 15)); //15
            printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("0", 15)); //15
            printWriter.append(UtilityArquivoCnab.completarComZeroEsquerda("0", 15)); //15
            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 15)); //15
            printWriter.append(UtilityArquivoCnab.completarComBrancoDireita("", 15)); //15
            // B adds to numeroSequencial and to the file and lot record counters.
            numeroSequencial += 1;
            numeroRegistroArquivo += 1;
            qtdeRegistroLote += 1;


            printWriter.println();
            printWriter.flush();
            printWriter.close();
            
        } else {
            // The message lists the person's identifier and name so the record at fault can be
            // found; the partly built B record is not counted in any counter.
            throw new IOException(" Para este arquivo de remessa, n\u00famero do endere\u00e7o das Pessoas n\u00e3o pode conter mais de 5 d\u00edgitos. " 
                    + " Maior n\u00famero permitido: N\u00ba: 99999 \n Verifique a Pessoa: " + item.getItemLiberacao().getTitulo().getPessoa().getIdentificador()
                    + " - " + item.getItemLiberacao().getTitulo().getPessoa().getNome());
        }
    }
}
