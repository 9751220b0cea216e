/*
 * Writes a fixed-width CNAB 240 collection remittance file for Caixa, one record per line, from a
 * bordero of titles and their per-title CNAB configuration. Each builder method opens the file in
 * append mode, writes one record and closes it, so the order of calls is the order of lines. A
 * caller creates the file, writes the file header and lot header, calls resetCounter, writes the
 * detail segments, then the lot trailer and the file trailer. The instance holds the target file
 * and a running segment counter that detail segments advance and both trailers turn into record
 * counts. When detail data fails validation, the partly written file is deleted and an IOException
 * is thrown.
 */
package selverio.service.impl.financeiro.cnabnovo.bancos.caixa.recebimento._240;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

import selverio.model.vo.BoletoTitulo;
import selverio.model.vo.BorderoTitulos;
import selverio.model.vo.Complemento;
import selverio.model.vo.ConfiguracaoCnab;
import selverio.model.vo.Endereco;
import selverio.model.vo.RemessaCnabCobranca;
import selverio.model.vo.Titulo;
import selverio.service.impl.financeiro.cnabnovo.bancos.caixa.recebimento.UtilityCaixa;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaRecebimentoCnabInterface;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;
import selverio.utilities.impl.boleto.UtilityBoleto;
import selverio.utilities.impl.financeiro.UtilityValidationCnab;

/**
 * Both the target file and the segment counter are instance fields, so one instance can build only
 * one remittance at a time. Concurrent or interleaved use would mix records and counts.
 */
public class LayoutRemessaCaixaRecebimento240 implements RemessaRecebimentoCnabInterface {

    /**
     * Set by createFile and appended to by every builder. It stays null until createFile runs, so
     * every builder and getFile depend on that call coming first. It is deleted when a title fails
     * the checks in segments P or Q.
     */
    private File arquivo;
    /**
     * This counter belongs to each instance. resetCounter must run before each file's detail
     * records. Otherwise the segment numbers and the trailer counts would include earlier lines.
     */
    private Integer numeroSequencial;
    /**
     * TIPO_IMPRESSAO values compared in buildDetailSegmentoS: "1" or "2" produce a segment S with
     * no message text, and any other value produces the reference and message layout.
     */
    private String FRENTE_BLOQUETO = "1";
    private String VERSO_BLOQUETO = "2";
    private String FICHA_COMPENSACAO = "3";

    /**
     * Puts the file inside the given directory, named by UtilityCaixa from the remittance sequence
     * number with a ".REM" suffix. An existing file with that name is refused rather than reused.
     * Because every builder appends, reusing it would add new records after the old ones.
     */
    public void createFile(File file, String extension, Long numSequencialRemessa) throws IOException {
        arquivo = new File(file, UtilityCaixa.getFileName(numSequencialRemessa) + ".REM");
        if (!arquivo.exists()) {
            arquivo.createNewFile();
        } else {
            throw new IOException("Já existe um arquivo com o mesmo nome na pasta selecionada!");
        }
    }

    /**
     * Sets the counter to 1 so that the first detail segment is numbered 00001. Both trailers
     * derive their counts from this value, so it must run after createFile and before buildDetail
     * for every new file.
     */
    public void resetCounter() {
        numeroSequencial = 1;
    }

    /**
     * Writes the file header line: the literal 104, lot "0000" and record type "0", then company,
     * agency and agreement data, the generation date and time, and the file sequence number. It
     * does not use the segment counter.
     */
    public void buildHeaderFile(RemessaCnabCobranca remessaCobranca) throws IOException {
        // FileWriter with append=true adds this record after whatever earlier calls wrote. This
        // method must therefore be the first writer called after createFile, or the header will
        // not be the first line.
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        p.append("104");
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 4));
        p.append("0"); // Tipo de Registro
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));
        // One-digit inscription type from the company's person, then that person's CNPJ after
        // StringUtil.refina, zero-padded on the left to 14 positions.
        p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaCobranca.getEmpresa().getPessoa()));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaCobranca.getEmpresa().getPessoa().getComplemento().getCnpj()), 14));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 20));
        // The agency number is zero-padded to 5, its check digit is appended exactly as stored,
        // and the agreement number is zero-padded to 6.
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));
        p.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNumeroConvenio(), 6));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 7));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));
        // The company name always takes exactly 30 upper-case positions. For example, a
        // 35-character name keeps its first 30 characters, and a 12-character name gets 18
        // trailing blanks.
        if (remessaCobranca.getEmpresa().getPessoa().getNome().length() > 30) {
            p.append(remessaCobranca.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase());
        } else {
            p.append(UtilityArquivoCnab.completarComBrancoDireita((remessaCobranca.getEmpresa().getPessoa().getNome()), 30).toUpperCase());
        }
        p.append(UtilityArquivoCnab.completarComBrancoDireita("CAIXA ECONOMICA FEDERAL", 30));
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));
        p.append("1"); // Codio remessa(1) ou retorno(2)
        // The remittance's registration date and generation time come from UtilityArquivoCnab
        // helpers. The file sequence number is zero-padded to 6, so 42 becomes "000042".
        p.append(UtilityArquivoCnab.formatarDatas8Digitos(remessaCobranca.getDataCadastro()));
        p.append(UtilityArquivoCnab.getHoraGeracao(remessaCobranca.getHoraGeracao()));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getNumeroSequenciaArquivo().toString(), 6));
        p.append("050");
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 5));
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));
        p.append(UtilityArquivoCnab.completarComBrancoDireita("REMESSA-PRODUCAO", 20));
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 4));
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 25));



        // println ends the record with the platform line separator. flush and close then release
        // the file, so the next builder can reopen it in append mode.
        p.println();
        p.flush();
        p.close();
    }

    /**
     * Writes the lot header: the literal 104, lot "0001" and record type "1", then operation and
     * service type, company data, two configured messages, the file sequence number and the date.
     */
    public void buildHeaderPackage(RemessaCnabCobranca remessaCobranca) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        // The lot-level keys are read from the first title's configuration only. The bordero must
        // hold at least one title, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        ConfiguracaoCnab configuracao = remessaCobranca.getBordero().getItemBorderoTitulos().get(0).getConfiguracaoCnab();

        p.append("104");
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));
        p.append("1");
        // TIPO_OPERACAO and TIPO_SERVICO are written exactly as getValueByKey returns them, with
        // no padding. Their configured length therefore decides where every later field of this
        // line falls.
        p.append(UtilityArquivoCnab.getValueByKey("TIPO_OPERACAO", configuracao));
        p.append(UtilityArquivoCnab.getValueByKey("TIPO_SERVICO", configuracao));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 2));
        p.append("030");
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
        p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(remessaCobranca.getEmpresa().getPessoa()));
        // Here the same company CNPJ is zero-padded to 15 positions, not the 14 used in the file
        // header.
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(remessaCobranca.getEmpresa().getPessoa().getComplemento().getCnpj()), 15));
        // The agreement number is written in two places on this line, each time zero-padded to 6.
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNumeroConvenio(), 6));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 14));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));
        p.append(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getBordero().getCarteiraCobranca().getContaValor().getNumeroConvenio(), 6));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 7));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));
        // Same 30-position, upper-case truncate-or-pad rule for the company name as in the file
        // header.
        if (remessaCobranca.getEmpresa().getPessoa().getNome().length() > 30) {
            p.append(remessaCobranca.getEmpresa().getPessoa().getNome().substring(0, 30).toUpperCase());
        } else {
            p.append(UtilityArquivoCnab.completarComBrancoDireita(remessaCobranca.getEmpresa().getPessoa().getNome(), 30).toUpperCase());
        }
        // MENSAGEM_1 and MENSAGEM_2 are appended without padding, unlike MENSAGEM_3 onward in
        // segments R and S, which are padded to 40.
        p.append(UtilityArquivoCnab.getValueByKey("MENSAGEM_1", configuracao));
        p.append(UtilityArquivoCnab.getValueByKey("MENSAGEM_2", configuracao));
        // Here the file sequence number is zero-padded to 8 positions, so 42 becomes "00000042".
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(remessaCobranca.getNumeroSequenciaArquivo().toString(), 8));
        p.append(UtilityArquivoCnab.formatarDatas8Digitos(remessaCobranca.getDataCadastro()));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8));
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 33));

        p.println();
        p.flush();
        p.close();
    }

    /**
     * For each title, writes segments P, Q and R in that order, then Y and then S when the title's
     * configuration enables them. Each segment raises the shared counter by one. For example, two
     * titles with only P, Q and R leave the counter at 7 after starting from 1.
     */
    public void buildDetail(BorderoTitulos borderoTitulos, Short tipoNumero) throws IOException {
        for (Titulo titulo : borderoTitulos.getItemBorderoTitulos()) {
            ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();
            UtilityArquivoCnab.getValueByKey("SEGMENTO_R", configuracao);
            // A segment is enabled only when its configured value is exactly "1". Any other value
            // skips that segment for this title.
            String segementoS = UtilityArquivoCnab.getValueByKey("SEGMENTO_S", configuracao);
            String segementoY = UtilityArquivoCnab.getValueByKey("SEGMENTO_Y", configuracao);
            // The order is fixed at P, Q, R, Y, S. Each segment writes the counter's current value
            // as its sequence number, so this order decides the numbering inside the lot.
            buildDetailSegmentoP(borderoTitulos, titulo, tipoNumero);
            buildDetailSegmentoQ(titulo);
            buildDetailSegmentoR(titulo);
            if (segementoY.equals("1")) {
                buildDetailSegmentoY(titulo);
            }
            if (segementoS.equals("1")) {
                buildDetailSegmentoS(titulo);
            }

        }
    }

    /**
     * Writes segment P for one title: agency and agreement, the bank-side title number, a document
     * reference, due date, amount, interest, discount, IOF, rebate and protest settings, then
     * advances the counter.
     */
    private void buildDetailSegmentoP(BorderoTitulos borderoTitulos, Titulo titulo, Short tipoNumero) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();
        // The active boleto for the title is looked up through UtilityBoleto. Its institution
        // title number and amount are the only values this segment takes from it.
        BoletoTitulo boleto = new UtilityBoleto().verificarBoletoTituloAtivo(titulo);

        p.append("104");
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));
        p.append("3"); //Tipo de Registro
        // The segment sequence number inside the lot is the counter's current value, zero-padded
        // to 5. The first segment after resetCounter gets "00001".
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));
        p.append("P");
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
        // COD_MOVIMENTO_REMESSA from the title's configuration is written unpadded. Segments Q, R,
        // Y and S write the same key.
        p.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracao));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getNrAgencia(), 5));
        p.append(borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getDvAgencia());
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(borderoTitulos.getCarteiraCobranca().getContaValor().getNumeroConvenio(), 6));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 3));
        p.append(borderoTitulos.getCarteiraCobranca().getCodigoCarteira());
        // The boleto's institution title number is zero-padded on the left to 15 positions.
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(boleto.getNumeroTituloInst().toString(), 15));
        p.append((UtilityArquivoCnab.getValueByKey("CODIGO_CARTEIRA", configuracao)));
        p.append((UtilityArquivoCnab.getValueByKey("FORMA_CAD_BANCO", configuracao)));
        p.append("2");
        p.append(UtilityArquivoCnab.getValueByKey("EMISSAO_BLOQUETO", configuracao));
        p.append(UtilityArquivoCnab.getValueByKey("DISTRIBUICAO_BLOQUETO", configuracao));

        // When tipoNumero is 1, the document reference comes from the first linked source that is
        // not null, checked in this fixed order. A title with none of them falls back to its own
        // identifier. Any other tipoNumero uses the title identifier directly.
        if (tipoNumero == 1) {
            if (titulo.getNotaFiscalPropria() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaFiscalPropria().getNumeroNota().toString(), 11));
            } else if (titulo.getFaturaCte() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getFaturaCte().getIdentificador().toString(), 11));
            } else if (titulo.getCupomFiscal() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCupomFiscal().getIdentificador().toString(), 11));
            } else if (titulo.getRps() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getRps().getNumero().toString(), 11));
            } else if (titulo.getOrdemCompra() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemCompra().getIdentificador().toString(), 11));
            } else if (titulo.getPedido() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedido().getIdentificador().toString(), 11));
            } else if (titulo.getPedidoComercio() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedidoComercio().getIdentificador().toString(), 11));
            } else if (titulo.getAdiantamentoViagem() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getAdiantamentoViagem().getIdentificador().toString(), 11));
            } else if (titulo.getNotaContratoLocacao() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaContratoLocacao().getNumero().toString(), 11));
            } else if (titulo.getOrdemServicoInspecao() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemServicoInspecao().getNumeroOS().toString(), 11));
            } else if (titulo.getContratoLocacao() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getContratoLocacao().getNumeroContrato().toString(), 11));
            } else if (titulo.getApuracaoLocacaoContrato() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getApuracaoLocacaoContrato().getIdentificador().toString(), 11));
            } else if (titulo.getCte() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCte().getNumero().toString(), 11));
            } else {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 11));
            }
        } else {
            p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 11));
        }
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 4));
        // The due date is written as eight digits. It also serves as the base for the default
        // interest start date below.
        p.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataVencimento()));
        // Usa o valor do boleto quando informado; caso contrario, o valor do titulo
        Double valorBoleto = (boleto.getValorBoleto() != null && (boleto.getValorBoleto() > 0)) ? boleto.getValorBoleto() : titulo.getValor();
        // The chosen amount is formatted with two decimals, passed through StringUtil.refina and
        // zero-padded to 15. For example, a boleto whose value is 0.0 or null on a title worth
        // 150.0 uses 150.0.
        String valorCobrado = ContatoFormatUtil.formataNumero(valorBoleto, 2);
        valorCobrado = StringUtil.refina(valorCobrado);
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorCobrado, 15));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 5));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));
        p.append((UtilityArquivoCnab.getValueByKey("ESPECIE_TITULO", configuracao)));
        p.append((UtilityArquivoCnab.getValueByKey("ACEITE", configuracao)));
        p.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataEmissao()));

        // The interest code is written as configured and then decides both the date and the amount
        // fields that follow it.
        String codJurosMora = UtilityArquivoCnab.getValueByKey("COD_JUROS_MORA", configuracao);
        p.append(codJurosMora);

        // Codes "1" and "2" carry an interest start date: the title's own date if it has one,
        // otherwise one day after the due date. For example, a due date of the 10th gives the
        // 11th.
        if ((codJurosMora != null) && codJurosMora.equals("1") || (codJurosMora.equals("2"))) {
            if (titulo.getDataInicioJuros() != null) {
                p.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataInicioJuros()));
            } else {
                Date inicioJuros = DateUtil.nextDays(titulo.getDataVencimento(), 1);
                p.append(UtilityArquivoCnab.formatarDatas8Digitos(inicioJuros));
            }
        } else {
            // With any other interest code, the date field is filled with eight zeros.
            p.append(UtilityArquivoCnab.completarComZeroDireita("", 8));
        }

        // With code "1", the field holds the title's daily interest value, and a missing value is
        // written as 0.0.
        if (codJurosMora.equals("1")) {
            Double valorJurosDia = titulo.getVrJurosDia();
            if (valorJurosDia == null) {
                valorJurosDia = 0.0;
            }
            String valorMoraMes = ContatoFormatUtil.formataNumero(valorJurosDia, 2);
            valorMoraMes = StringUtil.refina(valorMoraMes);
            p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorMoraMes, 15));
        } else if (codJurosMora.equals("2")) {
            String texaMoraMes = ContatoFormatUtil.formataNumero(titulo.getPercJurosMes(), 2);
            texaMoraMes = StringUtil.refina(texaMoraMes);
            p.append(UtilityArquivoCnab.completarComZeroEsquerda(texaMoraMes, 15));
        } else {
            p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));
        }

        // The first-discount code is written as configured and selects the limit date and the
        // value fields, just as the interest code does.
        String codDesconto = UtilityArquivoCnab.getValueByKey("COD_DESCONTO_1", configuracao);
        p.append(codDesconto);

        // Discount codes "1" and "2" require a limit date. Without one, the file is deleted and an
        // IOException names the title, so no partial remittance is left behind.
        if ((codDesconto != null) && codDesconto.equals("1") || (codDesconto.equals("2"))) {
            if (titulo.getDataLimiteDesconto() == null) {
                arquivo.delete();
                throw new IOException("O Título: " + titulo.getIdentificador() + " Esta sem a Data Limite para Desconto. \n"
                        + "Insira a mesma e refaça o processo novamente");
            }
            p.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataLimiteDesconto()));
        } else {
            p.append(UtilityArquivoCnab.completarComZeroDireita("", 8));
        }
        // Code "1" writes the title's financial discount amount, and code "2" writes its monthly
        // discount percentage. Any other code writes 15 zeros.
        if (codDesconto.equals("1")) {
            String valorDescont = ContatoFormatUtil.formataNumero(titulo.getDescontoFinanceiro(), 2);
            valorDescont = StringUtil.refina(valorDescont);
            p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorDescont, 15));
        } else if (codDesconto.equals("2")) {
            String texaDesconto = ContatoFormatUtil.formataNumero(titulo.getPercDescontoMes(), 2);
            texaDesconto = StringUtil.refina(texaDesconto);
            p.append(UtilityArquivoCnab.completarComZeroEsquerda(texaDesconto, 15));
        } else {
            p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));
        }

        // IOF and rebate are always written from the title, each formatted with two decimals,
        // refined and zero-padded to 15.
        String valorIof = ContatoFormatUtil.formataNumero(titulo.getVrIofPago(), 2);
        valorIof = StringUtil.refina(valorIof);
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorIof, 15));

        String valorAbatimento = ContatoFormatUtil.formataNumero(titulo.getVrAbatimento(), 2);
        valorAbatimento = StringUtil.refina(valorAbatimento);
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorAbatimento, 15));


        // Writes a second document reference, 25 positions wide, using the same source priority
        // and the same tipoNumero rule as the 11-position field above.
        if (tipoNumero == 1) {
            if (titulo.getNotaFiscalPropria() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaFiscalPropria().getNumeroNota().toString(), 25));
            } else if (titulo.getFaturaCte() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getFaturaCte().getIdentificador().toString(), 25));
            } else if (titulo.getCupomFiscal() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCupomFiscal().getIdentificador().toString(), 25));
            } else if (titulo.getRps() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getRps().getNumero().toString(), 25));
            } else if (titulo.getOrdemCompra() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemCompra().getIdentificador().toString(), 25));
            } else if (titulo.getPedido() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedido().getIdentificador().toString(), 25));
            } else if (titulo.getPedidoComercio() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getPedidoComercio().getIdentificador().toString(), 25));
            } else if (titulo.getAdiantamentoViagem() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getAdiantamentoViagem().getIdentificador().toString(), 25));
            } else if (titulo.getNotaContratoLocacao() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getNotaContratoLocacao().getNumero().toString(), 25));
            } else if (titulo.getOrdemServicoInspecao() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getOrdemServicoInspecao().getNumeroOS().toString(), 25));
            } else if (titulo.getContratoLocacao() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getContratoLocacao().getNumeroContrato().toString(), 25));
            } else if (titulo.getApuracaoLocacaoContrato() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getApuracaoLocacaoContrato().getIdentificador().toString(), 25));
            } else if (titulo.getCte() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getCte().getNumero().toString(), 25));
            } else {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 25));
            }
        } else {
            p.append(UtilityArquivoCnab.completarComBrancoDireita(titulo.getIdentificador().toString(), 25));
        }
        // Protest and write-off/return codes and day counts are appended exactly as configured,
        // with no padding.
        p.append((UtilityArquivoCnab.getValueByKey("COD_PROTESTO", configuracao)));
        p.append((UtilityArquivoCnab.getValueByKey("NUM_DIAS_PROTESTO", configuracao)));
        p.append((UtilityArquivoCnab.getValueByKey("COD_BAIXA_DEVOLUCAO", configuracao)));
        p.append((UtilityArquivoCnab.getValueByKey("NUM_DIAS_BAIXA_DEVOLUCAO", configuracao)));
        p.append("09");
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 10));
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));

        // The counter advances only after the whole line is built, so the next segment of the same
        // title gets the next number.
        numeroSequencial++;

        p.println();
        p.flush();
        p.close();
    }

    /**
     * Writes segment Q, the payer record: inscription, name, address, CEP, city and state,
     * followed by empty guarantor fields. The payer must have a CPF/CNPJ and an address that
     * passes validation, or the file is deleted.
     */
    private void buildDetailSegmentoQ(Titulo titulo) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();

        p.append("104");
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));
        p.append("3"); // Tipo de Registro
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));
        p.append("Q");
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
        p.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracao));

        // A null or empty document number on the payer sends control to the else branch. That
        // branch deletes the file and throws with the person's identifier and name.
        String cnpj = titulo.getPessoa().getComplemento().getCnpj();
        if (cnpj != null && cnpj.length() > 0) {
            p.append(UtilityArquivoCnab.getTipoInscricaoUmDigito(titulo.getPessoa()));
            p.append(UtilityArquivoCnab.completarComZeroEsquerda(StringUtil.refina(titulo.getPessoa().getComplemento().getCnpj()), 15));

            // Special characters are replaced in the payer name, which is then cut or padded to 40
            // and upper-cased.
            String nomeSacado = StringUtil.substituiCaractereEspecial(titulo.getPessoa().getNome());
            if (nomeSacado.length() > 40) {
                p.append(nomeSacado.substring(0, 40).toUpperCase());
            } else {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(nomeSacado, 40).toUpperCase());
            }

            // The billing address is preferred, and the main address is used only when no billing
            // address is set.
            Endereco enderecoCliente;
            if (titulo.getPessoa().getEnderecoCobranca() != null) {
                enderecoCliente = titulo.getPessoa().getEnderecoCobranca();
            } else {
                enderecoCliente = titulo.getPessoa().getEndereco();
            }
            // UtilityValidationCnab returns an error text for an unusable address. Any non-empty
            // text deletes the file and aborts the whole remittance with that message.
            String erro = UtilityValidationCnab.isValidAddress(enderecoCliente, titulo.getPessoa());
            if (erro != null && !erro.isEmpty()) {
                arquivo.delete();
                throw new IOException(erro);
            }

            // Street, number and complement are joined with spaces, and a null complement becomes
            // "". For example, street "Rua A", number 10 and no complement give "RUA A 10 " before
            // being fitted to 40 positions.
            String endereco = StringUtil.substituiCaractereEspecial(enderecoCliente.getLogradouro().toUpperCase() + " "
                    + enderecoCliente.getNumero() + " " + (enderecoCliente.getComplemento() != null ? enderecoCliente.getComplemento().toUpperCase() : ""));
            if (endereco.length() > 40) {
                p.append(endereco.substring(0, 40).toUpperCase());
            } else {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(endereco, 40).toUpperCase());
            }

            // The neighbourhood is fitted to 15 upper-case positions using the same cut-or-pad
            // rule.
            String bairro = StringUtil.substituiCaractereEspecial(enderecoCliente.getBairro());
            if (bairro.length() > 15) {
                p.append(bairro.substring(0, 15).toUpperCase());
            } else {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(bairro, 15).toUpperCase());
            }
            // The CEP is written in two pieces, each taken from UtilityArquivoCnab.getDadosCep
            // with part selector 1 and then 2.
            p.append(UtilityArquivoCnab.getDadosCep(enderecoCliente.getCep(), 1, titulo.getPessoa().getNome()));
            p.append(UtilityArquivoCnab.getDadosCep(enderecoCliente.getCep(), 2, titulo.getPessoa().getNome()));

            // The city name is upper-cased before being cut to 15. The state abbreviation is
            // padded to 2.
            String cidade = StringUtil.substituiCaractereEspecial(enderecoCliente.getCidade().getDescricao());
            if (cidade.length() > 15) {
                p.append(cidade.toUpperCase().substring(0, 15));
            } else {
                p.append(UtilityArquivoCnab.completarComBrancoDireita(cidade.toUpperCase(), 15));
            }
            p.append(UtilityArquivoCnab.completarComBrancoDireita(enderecoCliente.getCidade().getUf().getSigla(), 2));
            p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1)); // sacador/avalista nao informado
            // Guarantor document, name and the remaining fields are written as zeros or blanks,
            // matching the zero guarantor type written just above.
            p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));
            p.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));
            p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 3));
            p.append(UtilityArquivoCnab.completarComBrancoDireita("", 20));
            p.append(UtilityArquivoCnab.completarComBrancoDireita("", 8));

            // The counter advances only on the success path. The failure branch throws before
            // reaching this line.
            numeroSequencial++;

            p.println();
            p.flush();
            p.close();
        } else {
            arquivo.delete();
            throw new IOException("Pessoa " + titulo.getPessoa().getIdentificador().toString() + " - " + titulo.getPessoa().getNome() + " não existe CPF/CNPJ!");
        }
    }

    /**
     * Writes the optional segment Y. It has fixed identifiers, blank fields, and one 35-position
     * line naming the invoice and instalment when the title has its own invoice.
     */
    private void buildDetailSegmentoY(Titulo titulo) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();

        p.append("104");
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));
        p.append("3");
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));
        p.append("Y");
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
        p.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracao));
        p.append("02"); // Identificação 'Ficha de Compensação'
        p.append("1"); //Identificação 'Mensagens'
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 15));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8));
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 25));
        // For example, invoice 123 on instalment 2 of 3 gives "Referente NF: 123 Parcelas: 2/3".
        // Without an own invoice, the line is 35 blanks.
        if (titulo.getNotaFiscalPropria() != null) {
            p.append(UtilityArquivoCnab.completarComBrancoDireita("Referente NF: " + titulo.getNotaFiscalPropria().getNumeroNota().toString()
                    + " Parcelas: " + titulo.getNumParcTituloEstnota().toString() + "/" + titulo.getNumeroParcelas().toString(), 35));
        } else {
            p.append(UtilityArquivoCnab.completarComBrancoDireita("", 35));
        }
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 35));
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 35));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 3));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 10));
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 14));

        numeroSequencial++;

        p.println();
        p.flush();
        p.close();
    }

    /**
     * Writes the lot trailer. Its record count is derived from the counter, and the totals fields
     * are all zeros.
     */
    public void buildTrailerPackage() throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        p.append("104");
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));
        p.append("5");
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));

        // After n detail segments the counter is n+1, and one more adds the lot header and this
        // trailer. For example, 6 segments leave the counter at 7, giving 8 records.
        Integer registros = numeroSequencial + 1;
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(registros.toString(), 6));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 6));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 17));
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 31));
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 117));
        p.println();
        p.flush();
        p.close();
    }

    /**
     * Writes the file trailer, with a fixed lot count of 1 and a record count derived from the
     * counter.
     */
    public void buildTrailerFile() throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);

        p.append("104");
        p.append("9999");
        p.append("9");
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 9));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 6));

        // Adds the file header, lot header, lot trailer and file trailer to the detail segments.
        // For example, 6 segments leave the counter at 7, and 7 + 3 = 10 lines in all.
        Integer registros = numeroSequencial + 3;
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(registros.toString(), 6));  //Quantidade de Registros da Numeração Atual
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 6));
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 205));
        p.println();
        p.flush();
        p.close();
    }

    /**
     * Hands the finished file and the value 240 to UtilityArquivoCnab.validationBeforePrintCnab.
     * It should run after buildTrailerFile, so that the whole file is checked.
     */
    public void validationBeforePrint() throws FileNotFoundException, IOException {
        UtilityArquivoCnab.validationBeforePrintCnab(getFile(), 240);
    }

    /**
     * Returns the file chosen by createFile, or null if createFile has not run.
     */
    public File getFile() throws IOException {
        return arquivo;
    }

    /**
     * Writes segment R: empty second and third discounts, the fine code with its date and value,
     * messages 3 and 4, and the payer's e-mail.
     */
    private void buildDetailSegmentoR(Titulo titulo) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();

        p.append("104");
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));
        p.append("3"); // Tipo de Registro
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));
        p.append("R");
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
        String codMovRemessa = UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracao);
        p.append(codMovRemessa);
        // Código do Desconto 2 ou Desconto do título 3
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));
        // The second and third discount code, date and value fields are always written as zeros.
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 1));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 8));
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));





        // The fine code is written as configured and then drives the date and value fields below,
        // in the same way as the interest code in segment P.
        String codMulta = UtilityArquivoCnab.getValueByKey("COD_MULTA", configuracao);
        p.append(codMulta);

        // Codes "1" and "2" use the title's fine date if set, otherwise one day after the due
        // date. Other codes write eight zeros.
        if ((codMulta != null) && codMulta.equals("1") || (codMulta.equals("2"))) {
            if (titulo.getDataAplicacaoMulta() != null) {
                p.append(UtilityArquivoCnab.formatarDatas8Digitos(titulo.getDataAplicacaoMulta()));
            } else {
                Date inicioMulta = DateUtil.nextDays(titulo.getDataVencimento(), 1);
                p.append(UtilityArquivoCnab.formatarDatas8Digitos(inicioMulta));
            }
        } else {
            p.append(UtilityArquivoCnab.completarComZeroDireita("", 8));
        }


        // Code "1" turns the title's fine percentage into a fixed amount, rounded to 2 decimals.
        // For example, a 200.0 title with 2% gives 4.0. A null or non-positive percentage gives
        // 0.0. The base is the title value, not the boleto value used in segment P.
        if (codMulta.equals("1")) {
            Double valorMultaFixa = 0.0;
            Double percMulta = titulo.getPercMulta();
            if (percMulta != null && percMulta > 0) {
                valorMultaFixa = ContatoFormatUtil.arrredondarNumero(titulo.getValor() * (percMulta / 100), 2);
            }
            String valorMulta = ContatoFormatUtil.formataNumero(valorMultaFixa, 2);
            valorMulta = StringUtil.refina(valorMulta);
            p.append(UtilityArquivoCnab.completarComZeroEsquerda(valorMulta, 15));
        } else if (codMulta.equals("2")) {
            String percMulta = ContatoFormatUtil.formataNumero(titulo.getPercMulta(), 2);
            percMulta = StringUtil.refina(percMulta);
            p.append(UtilityArquivoCnab.completarComZeroEsquerda(percMulta, 15));
        } else {
            p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 15));
        }
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 10));
        // Both branches write MENSAGEM_3 and MENSAGEM_4, each padded to 40, so movement codes 36,
        // 37 and 38 produce the same output as any other code.
        if (codMovRemessa.equals("36") || codMovRemessa.equals("37") || codMovRemessa.equals("38")) {
            p.append(UtilityArquivoCnab.completarComBrancoDireita(UtilityArquivoCnab.getValueByKey("MENSAGEM_3", configuracao), 40));
            p.append(UtilityArquivoCnab.completarComBrancoDireita(UtilityArquivoCnab.getValueByKey("MENSAGEM_4", configuracao), 40));
        } else {
            p.append(UtilityArquivoCnab.completarComBrancoDireita(UtilityArquivoCnab.getValueByKey("MENSAGEM_3", configuracao), 40));
            p.append(UtilityArquivoCnab.completarComBrancoDireita(UtilityArquivoCnab.getValueByKey("MENSAGEM_4", configuracao), 40));
        }
        Complemento compSacado = titulo.getPessoa().getComplemento();
        // The payer's e-mail fills a fixed 50 characters. Shorter values are padded and longer
        // ones are cut. A missing e-mail is written as blanks.
        String emailSacado = compSacado.getEmailPrincipal() != null ? compSacado.getEmailPrincipal() : "";
        if (emailSacado.length() < 50) {
            p.append(UtilityArquivoCnab.completarComBrancoDireita(emailSacado, 50));
        } else {
            p.append(emailSacado.substring(0, 50));
        }
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 11));

        numeroSequencial++;

        p.println();
        p.flush();
        p.close();
    }

    /**
     * Writes the optional segment S. The print-type setting chooses between a layout with only
     * zeros and blanks and one carrying a reference line plus messages 6 to 8.
     */
    private void buildDetailSegmentoS(Titulo titulo) throws IOException {
        FileWriter fileWriter = new FileWriter(arquivo, true);
        PrintWriter p = new PrintWriter(fileWriter);
        ConfiguracaoCnab configuracao = titulo.getConfiguracaoCnab();

        p.append("104");
        p.append(UtilityArquivoCnab.completarComZeroEsquerda("1", 4));
        p.append("3"); //Tipo de Registro
        p.append(UtilityArquivoCnab.completarComZeroEsquerda(numeroSequencial.toString(), 5));
        p.append("S");
        p.append(UtilityArquivoCnab.completarComBrancoDireita("", 1));
        p.append(UtilityArquivoCnab.getValueByKey("COD_MOVIMENTO_REMESSA", configuracao));
        String tipoImpressao = UtilityArquivoCnab.getValueByKey("TIPO_IMPRESSAO", configuracao);
        p.append(UtilityArquivoCnab.getValueByKey("TIPO_IMPRESSAO", configuracao));


        // Print types "1" and "2" write only zeros and blanks after the print type.
        if (tipoImpressao.equals(FRENTE_BLOQUETO) || tipoImpressao.equals(VERSO_BLOQUETO)) {
            p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 2));
            p.append(UtilityArquivoCnab.completarComBrancoDireita("", 140));

            p.append(UtilityArquivoCnab.completarComZeroEsquerda("", 2));
            p.append(UtilityArquivoCnab.completarComBrancoDireita("", 78));

        } else {

            // Any other print type writes a 40-position reference line, built from the first
            // linked source that is not null, in the same priority order as segment P. For
            // example, invoice 55, instalment 1 of 2 gives "Referente NF: 55 Parc.: 1/2". With no
            // source, the line is 40 blanks.
            if (titulo.getNotaFiscalPropria() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita("Referente NF: " + titulo.getNotaFiscalPropria().getNumeroNota().toString()
                        + " Parc.: " + titulo.getNumParcTituloEstnota().toString() + "/" + titulo.getNumeroParcelas().toString(), 40));
            } else if (titulo.getFaturaCte() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita("Referente CTE: " + titulo.getFaturaCte().getIdentificador().toString()
                        + " Parc.: " + titulo.getNumParcTituloEstnota().toString() + "/" + titulo.getNumeroParcelas().toString(), 40));
            } else if (titulo.getCupomFiscal() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita("Referente CUMPOM FISCAL: " + titulo.getCupomFiscal().getIdentificador().toString()
                        + " Parc: " + titulo.getNumParcTituloEstnota().toString() + "/" + titulo.getNumeroParcelas().toString(), 40));
            } else if (titulo.getRps() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita("Referente RPS: " + titulo.getRps().getNumero().toString()
                        + " Parc: " + titulo.getNumParcTituloEstnota().toString() + "/" + titulo.getNumeroParcelas().toString(), 40));
            } else if (titulo.getOrdemCompra() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita("Referente OC: " + titulo.getOrdemCompra().getIdentificador().toString()
                        + " Parc: " + titulo.getNumParcTituloEstnota().toString() + "/" + titulo.getNumeroParcelas().toString(), 40));
            } else if (titulo.getPedido() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita("Referente PEDIDO: " + titulo.getPedido().getIdentificador().toString()
                        + " Parc: " + titulo.getNumParcTituloEstnota().toString() + "/" + titulo.getNumeroParcelas().toString(), 40));
            } else if (titulo.getPedidoComercio() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita("Referente PED.COMER.: " + titulo.getPedidoComercio().getIdentificador().toString()
                        + " Parc: " + titulo.getNumParcTituloEstnota().toString() + "/" + titulo.getNumeroParcelas().toString(), 40));
            } else if (titulo.getAdiantamentoViagem() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita("Referente AD.VIAGEM: " + titulo.getAdiantamentoViagem().getIdentificador().toString()
                        + " Parc: " + titulo.getNumParcTituloEstnota().toString() + "/" + titulo.getNumeroParcelas().toString(), 40));
            } else if (titulo.getNotaContratoLocacao() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita("Referente NT.CONT.LOCA.: " + titulo.getNotaContratoLocacao().getNumero().toString()
                        + " Parc: " + titulo.getNumParcTituloEstnota().toString() + "/" + titulo.getNumeroParcelas().toString(), 40));
            } else if (titulo.getOrdemServicoInspecao() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita("Referente OS.INSP.: " + titulo.getOrdemServicoInspecao().getNumeroOS().toString()
                        + " Parc: " + titulo.getNumParcTituloEstnota().toString() + "/" + titulo.getNumeroParcelas().toString(), 40));
            } else if (titulo.getContratoLocacao() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita("Referente CONT.LOCA.: " + titulo.getContratoLocacao().getNumeroContrato().toString()
                        + " Parc: " + titulo.getNumParcTituloEstnota().toString() + "/" + titulo.getNumeroParcelas().toString(), 40));
            } else if (titulo.getApuracaoLocacaoContrato() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita("Referente AP.CONT.LOC.: " + titulo.getApuracaoLocacaoContrato().getIdentificador().toString()
                        + " Parc: " + titulo.getNumParcTituloEstnota().toString() + "/" + titulo.getNumeroParcelas().toString(), 40));
            } else if (titulo.getCte() != null) {
                p.append(UtilityArquivoCnab.completarComBrancoDireita("Referente CTE: " + titulo.getCte().getNumero().toString()
                        + " Parc: " + titulo.getNumParcTituloEstnota().toString() + "/" + titulo.getNumeroParcelas().toString(), 40));
            } else {
                p.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));
            }

            // Configured messages 6, 7 and 8 are each padded to 40, followed by 40 and then 22
            // blanks.
            p.append(UtilityArquivoCnab.completarComBrancoDireita(UtilityArquivoCnab.getValueByKey("MENSAGEM_6", configuracao), 40));
            p.append(UtilityArquivoCnab.completarComBrancoDireita(UtilityArquivoCnab.getValueByKey("MENSAGEM_7", configuracao), 40));
            p.append(UtilityArquivoCnab.completarComBrancoDireita(UtilityArquivoCnab.getValueByKey("MENSAGEM_8", configuracao), 40));
            p.append(UtilityArquivoCnab.completarComBrancoDireita("", 40));
            p.append(UtilityArquivoCnab.completarComBrancoDireita("", 22));
        }
        // The counter advances on both print-type branches, so segment S always counts toward the
        // trailer totals.
        numeroSequencial++;

        p.println();
        p.flush();
        p.close();
    }
}
